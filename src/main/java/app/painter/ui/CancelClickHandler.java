/*
 * Presenter that casts its scope to PainterState. It makes its view finish the painter's owning
 * activity on click, through PainterClickListener action 0.
 */
package app.painter.ui;

import android.view.View;

import app.core.ViewUtils;
import app.resetpassword.ResetStepPresenter;

import presenter.PresenterScope;

public final class CancelClickHandler extends ResetStepPresenter {
  public CancelClickHandler() {
    super(2);
  }

  @Override
  public void attach(View view, PresenterScope scope) {
    PainterState painterState = (PainterState) scope;
    super.attach(view, painterState);
    ViewUtils.setClickListener(view, new PainterClickListener(painterState, 0), true);
  }
}
