/*
 * Writes a pen width into strokeWidthState on each seek bar change.
 */
package app.painter.ui;

import android.widget.SeekBar;

public final class StrokeSeekListener implements SeekBar.OnSeekBarChangeListener {

  public final PainterState state;

  public StrokeSeekListener(PainterState state) {
    this.state = state;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    int minStroke = StrokeWidthHolder.minStrokeWidth;
    // Maps progress linearly onto the pen range, adding 0.5 before truncating. Example: min 3, max
    // 108, bar max 100 and progress 50 give 52.5 + 3 + 0.5, stored as 56.
    int stroke = (int) ((StrokeWidthHolder.maxStrokeWidth - minStroke) * 1f * progress / seekBar.getMax() + minStroke + 0.5f);
    state.strokeWidthState.write(stroke);
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {}


  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {}
}
