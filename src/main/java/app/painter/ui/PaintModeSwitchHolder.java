/*
 * Paint tab of the mode switch, the inverse of EraserModeHolder. When modeState is false it shows
 * an icon tinted b_0_primary on a white rounded background. When true it shows the icon tinted
 * c_999999 with no background.
 */
package app.painter.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import app.core.ResourceUtils;
import app.core.ShapeBuilder;

import com.jalroto.jalroto.R;

public final class PaintModeSwitchHolder extends PaintModeHolder {
  @Override
  public Drawable createIcon(boolean state) {
    if (state) {
      return ResourceUtils.getTintedDrawable(R.drawable.ic_paint_0, ResourceUtils.getColor(R.color.c_999999));
    }
    return ResourceUtils.getTintedDrawable(R.drawable.ic_paint_0, ResourceUtils.getColor(R.color.b_0_primary));
  }

  @Override
  public GradientDrawable createBackground(boolean state) {
    if (state) {
      return null;
    }
    ShapeBuilder shapeBuilder = new ShapeBuilder();
    shapeBuilder.color = Color.WHITE;
    // The radius equals the full item height, as in EraserModeHolder, so both tabs share one
    // shape.
    float radius = ResourceUtils.getDimensionPixelSize(R.dimen.paint_mode_switch_item_height);
    shapeBuilder.topLeft = radius;
    shapeBuilder.topRight = radius;
    shapeBuilder.bottomRight = radius;
    shapeBuilder.bottomLeft = radius;
    return shapeBuilder.build();
  }
}
