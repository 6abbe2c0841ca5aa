/*
 * Reapplies a PaintModeHolder's background and icon for each new toggle value, the same work the
 * holder does on bind.
 */
package app.painter.ui;

import android.widget.ImageView;

import app.state.ToggleState;

public final class SwitchImageUpdater implements ToggleState.ToggleListener {
  public final PaintModeHolder holder;

  public SwitchImageUpdater(PaintModeHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onToggle(boolean state) {
    ((ImageView) holder.rootView).setBackground(holder.createBackground(state));
    ((ImageView) holder.rootView).setImageDrawable(holder.createIcon(state));
  }
}
