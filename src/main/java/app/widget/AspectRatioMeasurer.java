/*
 * Computes an exact height spec from a width spec and an aspect ratio. The ratio is read once from
 * the first attribute in attrs and defaults to 1.
 */
package app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View.MeasureSpec;

import app.core.ScreenMetrics;
import app.util.CollectionUtils;

/**
 * 宽高比例处理类
 */
public final class AspectRatioMeasurer {
    public float aspectRatio;

    public AspectRatioMeasurer(Context context, AttributeSet attributeSet, int[] attrs) {
        //这里不需要样式默认值
        TypedArray attrArray = context.obtainStyledAttributes(attributeSet, attrs);
        // Index 0 refers to attrs[0]. The TypedArray is recycled right after it is read.
        aspectRatio = attrArray.getFloat(0, 1f);
        attrArray.recycle();
    }

    public int adjustMeasureSpec(int widthMeasureSpec, int height) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);

        // With an unspecified width, the screen width is used instead. A supplied height above 0
        // is kept, and otherwise it becomes width * ratio; for example, 1080 * 0.5 gives 540.
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            height = CollectionUtils.roundToInt(ScreenMetrics.getScreenWidth() * aspectRatio);
        } else if (height <= 0) {
            height = CollectionUtils.roundToInt(width * aspectRatio);
        }
        return MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
    }
}
