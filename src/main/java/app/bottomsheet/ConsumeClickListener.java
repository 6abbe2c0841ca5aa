package app.bottomsheet;

import android.view.View;

/**
 * Set on the sheet's content so that a tap on it is not taken as a tap outside, which hides the
 * sheet.
 */
public final class ConsumeClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
