/*
 * Binds the pen width seek bar. Its position comes from strokeWidthState, drags go through
 * StrokeSeekListener, and the bar is marked selected while modeState is false.
 */
package app.painter.ui;

import android.view.View;
import android.widget.SeekBar;

import app.core.DpUtils;
import app.core.LoadingUtil;
import app.core.ViewUtils;
import app.resetpassword.ResetStepPresenter;
import app.util.CollectionUtils;

import presenter.PresenterScope;

public final class StrokeWidthHolder extends ResetStepPresenter {

  /**
   * Pen width range, in pixels. StrokeSeekListener uses the same bounds, so both directions of the
   * mapping agree.
   */
  public static final int minStrokeWidth = DpUtils.dpToPx(1F);
  public static final int maxStrokeWidth = DpUtils.dpToPx(36F);

  public StrokeWidthHolder() {
    super(2);
  }

  @Override
  public void bindModel(Object ignore) {
    super.bindModel(ignore);
    boolean pencilMode = !((PainterState)model).modeState.value;
    ViewUtils.setViewSelected(rootView, pencilMode);
  }

  @Override
  public void attach(View view, PresenterScope scope) {
    PainterState painterState = (PainterState) scope;
    super.attach(view, painterState);

    SeekBar seekBar = (SeekBar) rootView;
    LoadingUtil.check();
    // Inverse of the listener's mapping. Example: min 3, max 108, width 9 and a bar max of 100
    // give 100*6/105, about 5.7, before CollectionUtils.round.
    int progress = CollectionUtils.round(1f * seekBar.getMax() * (painterState.strokeWidthState.value - minStrokeWidth) / (maxStrokeWidth - minStrokeWidth));
    seekBar.setProgress(progress);
    seekBar.setOnSeekBarChangeListener(new StrokeSeekListener(painterState));
    painterState.modeState.observable.observe(new SeekBarListener(1,seekBar));

  }
}
