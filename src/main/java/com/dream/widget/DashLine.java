/*
 * View that draws a dashed or solid line through its middle, horizontal when orientation is 0 and
 * vertical for any other value. The constructor reads color, orientation, dash length and gap
 * length from attributes once. onDraw sets the stroke width to the view's thickness, so the line
 * fills the cross axis.
 */
package com.dream.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.jalroto.jalroto.R;

public class DashLine extends View {
    public final int orientation;
    public final float dashLength;
    public final float gapLength;
    public final Paint paint;

    public DashLine(Context context) {
        this(context, null);
    }

    public DashLine(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.DashLine);
        orientation = styledAttrs.getInt(2, 0);
        // Dash and gap default to 3 pixels when their attributes are absent.
        dashLength = styledAttrs.getDimension(1, 3);
        gapLength = styledAttrs.getDimension(3, 3);
        paint.setColor(styledAttrs.getColor(0, Color.BLACK));
        styledAttrs.recycle();
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (orientation == 0) {
            int width = getWidth();
            int height = getHeight();
            paint.setStrokeWidth((height));
            float centerY = (height) / 2f;
            // A non-positive dash or gap draws one solid line instead; this also keeps the loop
            // below from stepping by zero or less and never ending.
            if (dashLength <= 0 || gapLength <= 0) {
                canvas.drawLine(0, centerY, width, centerY, paint);
            } else {
                // Each step covers one dash plus one gap; e.g. width 20, dash 3, gap 3 draws
                // dashes starting at 0, 6, 12 and 18, the last reaching 21, one pixel past the
                // width.
                for (float x = 0; x < width; x += dashLength + gapLength) {
                    canvas.drawLine(x, centerY, x + dashLength, centerY, paint);
                }
            }
        } else {
            int width = getWidth();
            int height = getHeight();
            // The vertical case mirrors the horizontal one, with width as the thickness and the
            // loop running down the height.
            paint.setStrokeWidth((width));
            float centerX = (width) / 2f;
            if (dashLength <= 0 || gapLength <= 0) {
                canvas.drawLine(centerX, 0, centerX, height, paint);
            } else {
                for (float y = 0; y < height; y += dashLength + gapLength) {
                    canvas.drawLine(centerX, y, centerX, y + dashLength, paint);
                }
            }
        }
    }
}
