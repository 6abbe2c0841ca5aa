package com.dream.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per gallery page; the highlight slides between them as the progress (0 at
 * the first page, 1 at the last) changes.
 */
public class IndicatorView extends View {
    public int count;
    public float progress;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    public void setProgress(float progress) {
        // A gallery of one page reports NaN or Infinity: the highlight stays on the first dot.
        this.progress = Float.isNaN(progress) || Float.isInfinite(progress) ? 0f : Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        float dot = getResources().getDisplayMetrics().density * 6;
        setMeasuredDimension(resolveSize((int) (dot * Math.max(count * 2 - 1, 0)), widthSpec), resolveSize((int) dot, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count <= 1) {
            return;
        }
        float dot = getResources().getDisplayMetrics().density * 6;
        float r = dot / 2;
        float cy = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(r + i * dot * 2, cy, r, paint);
        }
        paint.setColor(isEnabled() ? Color.DKGRAY : Color.LTGRAY);
        canvas.drawCircle(r + progress * (count - 1) * dot * 2, cy, r, paint);
    }
}
