/*
 * ImageSpan that adds a font-centered alignment mode, value 2, to the base bottom and baseline
 * modes. getSize sets the line's font metrics around the drawable and returns its width, and draw
 * shifts the canvas by the chosen alignment before drawing the drawable.
 */
package com.jalroto.jalroto.util.mask;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CustomImageSpan extends ImageSpan
{
    /**
     * 2 is not ImageSpan's ALIGN_BOTTOM (0) or ALIGN_BASELINE (1), so passing it selects the
     * centered branch in draw.
     */
    private int ALIGN_FONTCENTER = 2;
    public CustomImageSpan(Context context, int drawableId)
    {
        super(context, drawableId);
    }

    public CustomImageSpan(Context context, int drawableId, int verticalAlignment)
    {
        super(context, drawableId, verticalAlignment);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint)
    {
        Drawable drawable = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        // Default case lines the drawable's bottom up with the line bottom.
        int transY = bottom - drawable.getBounds().bottom;
        if (mVerticalAlignment == ALIGN_BASELINE)
        {
            transY -= fmPaint.descent;
        } else if (mVerticalAlignment == ALIGN_FONTCENTER)
        {
            // Centers the image on the text's midpoint; example: baseline y=100, ascent=-30,
            // descent=10 gives (10+200-30)/2=90, and a 40-px-high drawable gets transY 70, so it
            // spans 70–110.
            transY = (fmPaint.descent + y + y + fmPaint.ascent) / 2 - drawable.getBounds().bottom / 2;
        }
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm)
    {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        // Example: drawable height 40 and font height 40 give half 20 and quarter 10, so
        // ascent=-30 and descent=10.
        if (fm != null)
        {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int halfDrHeight = (rect.bottom - rect.top) / 2;
            int quarterFontHeight = fontHeight / 4;

            // 图片中心放在基线上方四分之一字高处
            fm.ascent = -(halfDrHeight + quarterFontHeight);
            fm.top = fm.ascent;
            fm.bottom = halfDrHeight - quarterFontHeight;
            fm.descent = fm.bottom;
        }
        // The width is the bounds' right edge, which equals the width only when bounds start at 0.
        return rect.right;
    }
}
