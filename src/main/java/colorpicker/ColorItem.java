/*
 * Draws one color-picker swatch as a circular background and routes taps on it to a
 * ColorClickAction carrying that color.
 */
package colorpicker;

import app.bottomsheet.ColorClickAction;
import app.core.DpUtils;
import app.core.ViewUtils;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public final class ColorItem extends ColorItemBase {
    public static final int NO_COLOR = 0;

    @Override
    public final void bindModel(Integer object) {
        super.bindModel((Integer) object);
        View view = rootView;
        Integer color = (Integer) object;
        GradientDrawable drawable = new GradientDrawable();
        // A model color of -1 gets the shared STROKE_COLOR outline so it stays visible; any other
        // color gets a -1 outline.
        drawable.setStroke(DpUtils.dpToPx(1.0F),
                          color.intValue() == -1 ? STROKE_COLOR : -1);
        drawable.setColor(color.intValue());
        int radius = DpUtils.dpToPx(26.0F);
        // Corner radius is half the side set by setBounds, which rounds the square into a circle;
        // if dpToPx returns 52, the radius is 26.
        drawable.setCornerRadius(radius / 2);
        drawable.setBounds(0, 0, radius, radius);
        view.setBackground(drawable);
        ViewUtils.setClickListener(view, new ColorClickAction(4, this, color), true);
    }
}
