/*
 * Binds the eraser width seek bar. Its position is set from eraserWidthState, drags write back
 * through StrokeWidthSeekListener, and the bar is marked selected whenever modeState is true.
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

public final class EraserStrokeWidthHolder extends ResetStepPresenter {
  /**
   * Range, in pixels, that the bar's full travel maps onto.
   */
  public static final int minEraserWidth = DpUtils.dpToPx(4.0F);
  public static final int maxEraserWidth = DpUtils.dpToPx(96.0F);

  public EraserStrokeWidthHolder() {
    super(2);
  }

  @Override
  public void bindModel(Object ignore) {
    super.bindModel(ignore);
    ViewUtils.setViewSelected(rootView, ((PainterState) model).modeState.value);
  }

  @Override
  public void attach(View view, PresenterScope scope) {
    PainterState painterState = (PainterState) scope;
    super.attach(view, painterState);

    SeekBar seekBar = (SeekBar) rootView;
    LoadingUtil.check();
    // Maps the current width linearly onto 0..max. Example: min 12, max 288, width 150 and a bar
    // max of 100 give 100*138/276 = 50.
    int progress = CollectionUtils.round(1f * seekBar.getMax() * (painterState.eraserWidthState.value - minEraserWidth) / (maxEraserWidth - minEraserWidth));
    seekBar.setProgress(progress);
    seekBar.setOnSeekBarChangeListener(new StrokeWidthSeekListener(painterState));
    painterState.modeState.observable.observe(new SeekBarListener(0,seekBar));
  }
}
