/*
 * Undo button presenter. Clicks fire undoState through PainterClickListener action 1. The enabled
 * state follows fingerTrackState on bind and through ViewUpdateDispatcher 5. The icon is tinted
 * b_3_painter_undo once, on attach.
 */
package app.painter.ui;

import android.view.View;
import android.widget.ImageView;

import app.core.LoadingUtil;
import app.core.ResourceUtils;
import app.core.ViewUtils;
import app.resetpassword.ResetStepPresenter;
import app.ui.action.ViewUpdateDispatcher;

import com.jalroto.jalroto.R;

import presenter.PresenterScope;

public final class UndoHolder extends ResetStepPresenter {

  public UndoHolder() {
    super(2);
  }

  @Override
    public void bindModel(Object ignore) {
    super.bindModel(ignore);
    LoadingUtil.check();
    // On bind, the button is enabled only when fingerTrackState holds true.
    ViewUtils.setViewEnabled(rootView, ((PainterState)model).fingerTrackState.value);
  }

  @Override
  public void attach(View view, PresenterScope scope) {
    PainterState painterState = (PainterState) scope;
    super.attach(view, painterState);
    ViewUtils.setClickListener(view, new PainterClickListener(painterState, 1), true);
    painterState.fingerTrackState.observable.observe(new ViewUpdateDispatcher(5, this));
    ((ImageView) this.rootView).setImageDrawable(ResourceUtils.getTintedDrawable(R.drawable.ic_undo_0, ResourceUtils.getColor(R.color.b_3_painter_undo)));
  }
}
