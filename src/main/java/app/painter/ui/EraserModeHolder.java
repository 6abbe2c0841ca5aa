/*
 * Eraser tab of the mode switch. When modeState is true it shows an eraser icon tinted b_0_primary
 * on a white rounded background. Otherwise it shows the icon tinted c_999999 with no background,
 * the inverse of PaintModeSwitchHolder.
 */
package app.painter.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import app.core.ResourceUtils;
import app.core.ShapeBuilder;

import com.jalroto.jalroto.R;

public final class EraserModeHolder extends PaintModeHolder {
  @Override
  public Drawable createIcon(boolean state) {
    if (state) {
      return ResourceUtils.getTintedDrawable(R.drawable.ic_eraser_0, ResourceUtils.getColor(R.color.b_0_primary));
    } else {
      return ResourceUtils.getTintedDrawable(R.drawable.ic_eraser_0, ResourceUtils.getColor(R.color.c_999999));
    }
  }

  @Override
  public GradientDrawable createBackground(boolean state) {
    if (state) {
      ShapeBuilder shapeBuilder = new ShapeBuilder();
      shapeBuilder.color = Color.WHITE;
      // The corner radius is the full item height, the same value the paint tab uses.
      float radius = ResourceUtils.getDimensionPixelSize(R.dimen.paint_mode_switch_item_height);
      shapeBuilder.topLeft = radius;
      shapeBuilder.topRight = radius;
      shapeBuilder.bottomRight = radius;
      shapeBuilder.bottomLeft = radius;
      return shapeBuilder.build();
    }
    // Returning null removes the background when PaintModeHolder applies it.
    return null;
  }
}
