/*
 * Forwards each PaintView.Listener change into a LiveValue2, which PainterHolder ties to
 * fingerTrackState.
 */
package app.painter.ui;

import com.dream.painter.widget.PaintView;

import live.LiveValue2;

public final class PaintViewCallback implements PaintView.Listener {
  public final LiveValue2<Boolean> state;

  public PaintViewCallback(LiveValue2<Boolean> state) {
    this.state = state;
  }

  @Override
  public void onChanged(boolean state) {
    this.state.write(state);
  }
}
