/*
 * Presenter for the confirm button. The button is disabled on every bind, is observed by a
 * TextBindAction tied to fingerTrackState, and sends clicks to ClickHandler action 9 with the
 * painter state.
 */
package app.painter.ui;

import android.view.View;

import app.capture2.TextBindAction;
import app.core.ViewUtils;
import app.resetpassword.ResetStepPresenter;
import app.ui.action.ClickHandler;

import presenter.PresenterScope;

public final class ConfirmClickHandler extends ResetStepPresenter {

  public ConfirmClickHandler() {
    super(2);
  }

  @Override
  public void bindModel(Object ignore) {
    super.bindModel(ignore);
    // The view is disabled after the base bind, whatever value fingerTrackState currently holds.
    ViewUtils.setViewEnabled(rootView, false);
  }

  @Override
  public void attach(View view, PresenterScope scope) {
    PainterState painterState = (PainterState) scope;
    super.attach(view, painterState);
    painterState.fingerTrackState.observable.observe(new TextBindAction(view, 1));
    ViewUtils.setClickListener(view, new ClickHandler(9, painterState), true);
  }
}
