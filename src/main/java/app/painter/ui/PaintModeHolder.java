/*
 * Base class for the two mode tabs. Subclasses supply an icon and a background for a boolean mode.
 * This class applies them from modeState on bind, then again through a SwitchImageUpdater on every
 * later change.
 */
package app.painter.ui;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import app.resetpassword.ResetStepPresenter;

import presenter.PresenterScope;

public abstract class PaintModeHolder extends ResetStepPresenter {

  public PaintModeHolder() {
    super(2);
  }

  public abstract Drawable createIcon(boolean state);

  public abstract GradientDrawable createBackground(boolean state);

  @Override
  public void attach(View view, PresenterScope scope) {
    PainterState painterState = (PainterState) scope;
    super.attach(view, painterState);
    // The updater keeps this holder and reads its rootView at call time.
    painterState.modeState.observable.observe(new SwitchImageUpdater(this));
  }

  @Override
  public void bindModel(Object ignore) {
    super.bindModel(ignore);
    boolean state = ((PainterState)model).modeState.value;
    ((ImageView) rootView).setBackground(createBackground(state));
    ((ImageView) rootView).setImageDrawable(createIcon(state));
  }
}
