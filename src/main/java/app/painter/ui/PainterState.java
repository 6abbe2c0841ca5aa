/*
 * Shared state for one painter screen, built with its fragment and passed as the scope to every
 * toolbar presenter. Presenters read each field's current value on bind and subscribe to its later
 * changes.
 */
package app.painter.ui;

import app.core.DpUtils;
import app.numeric.IntegerWrapper;
import app.state.ContentState;
import live.LiveValue2;
import app.state.ToggleState;
import app.ui.fragment.BaseFragment;

import presenter.PresenterScope;

public final class PainterState extends PresenterScope {

  public final IntegerWrapper strokeColorState = new IntegerWrapper(-16777216);
  /**
   * False selects the pen settings and true selects the eraser settings, as ModeStateUpdater
   * applies them.
   */
  public final ToggleState modeState = new ToggleState(false);
  /**
   * Starting widths, in pixels: 3 dp for the pen and 50 dp for the eraser, each within its seek
   * bar's range.
   */
  public final LiveValue2<Integer> strokeWidthState = new LiveValue2<Integer>(DpUtils.dpToPx(3.0F));
  public final LiveValue2<Integer> eraserWidthState = new LiveValue2<Integer>(DpUtils.dpToPx(50.0F));
  public final LiveValue2<Boolean> fingerTrackState = new LiveValue2<Boolean>(false);
  public final ContentState undoState = new ContentState();
  public final ContentState redoState = new ContentState();

  public PainterState(BaseFragment<?, ?> fragment) {
    super(fragment);
  }
}
