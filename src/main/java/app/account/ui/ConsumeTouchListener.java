package app.account.ui;

import android.view.MotionEvent;
import android.view.View;

// Swallows every touch so views below the mask get none.
public final class ConsumeTouchListener implements View.OnTouchListener {
   /**
    * Returning true marks the event as handled, so no click or scroll reaches the views
    * underneath.
    */
   public final boolean onTouch(View view, MotionEvent event) {
      return true;
   }
}
