/*
 * Click listener shared by painter buttons. Action 0 finishes the owner, which must be a
 * BaseActivity, and any other action fires undoState.
 */
package app.painter.ui;

import android.view.View;

import app.base2.BaseActivity;

public final class PainterClickListener implements View.OnClickListener {
  public final int action;
  public final PainterState painterState;

  public PainterClickListener(PainterState painterState, int action) {
    this.action = action;
    this.painterState = painterState;
  }

  @Override
  public void onClick(View v) {
    switch (action) {
      case 0:{
        ((BaseActivity)this.painterState.owner).finish();
        break;
      }
      default:{
        this.painterState.undoState.fire();
        break;
      }
    }
  }
}
