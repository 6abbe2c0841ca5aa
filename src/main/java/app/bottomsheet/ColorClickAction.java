package app.bottomsheet;

import android.view.View;

import colorpicker.ColorItemBase;

/**
 * Click on a swatch of the painter's palette (kind 4, the only kind its callers use): the
 * swatch's colour becomes the picker's value, which the canvas and the check marks follow.
 */
public final class ColorClickAction implements View.OnClickListener {
    public final int kind;
    public final ColorItemBase item;
    public final Integer color;

    public ColorClickAction(int kind, ColorItemBase item, Integer color) {
        this.kind = kind;
        this.item = item;
        this.color = color;
    }

    @Override
    public void onClick(View view) {
        item.getPicker().setValue(color);
    }
}
