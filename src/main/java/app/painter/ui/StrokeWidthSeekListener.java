/*
 * Turns seek bar progress into an eraser width stored in eraserWidthState.
 */
package app.painter.ui;

import android.widget.SeekBar;

import app.util.CollectionUtils;

public final class StrokeWidthSeekListener implements SeekBar.OnSeekBarChangeListener {
  public final PainterState state;

  public StrokeWidthSeekListener(PainterState state) {
    this.state = state;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    int s = EraserStrokeWidthHolder.minEraserWidth;
    // Example: min 12, max 288, bar max 100 and progress 25 give 12 + 276*0.25 = 81 before
    // CollectionUtils.round.
    int stroke = CollectionUtils.round(s + 1f * (EraserStrokeWidthHolder.maxEraserWidth - s) * progress / seekBar.getMax());
    state.eraserWidthState.write(stroke);
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {}

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {}
}
