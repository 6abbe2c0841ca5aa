/*
 * Displays its image clipped to a circle. Each draw renders the normal ImageView output into an
 * off-screen bitmap sized in onSizeChanged. It then draws the background directly and copies a
 * square of that bitmap onto the real canvas through a disk mask, using PorterDuff SRC_IN.
 * toRoundBitmap applies the same square-and-mask crop to any bitmap and returns a new
 * diameter-sized bitmap instead of drawing. The left padding alone serves as the inset on every
 * side.
 */
package com.jalroto.jalroto.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jalroto.jalroto.util.Tool;

public class CircleImageView extends ImageView {

    private Canvas mTempCanvas;
    /**
     * Off-screen copy of the view's normal rendering, created in onSizeChanged. draw uses it
     * unconditionally, so the view must have been laid out at a positive size first.
     */
    private Bitmap mTempBitmap;
    public PorterDuffXfermode mPorterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

    private Paint mPaint = new Paint();
    private Bitmap mPlayImage = null;
    private RectF mPlayRectF = new RectF();
    /** 用于绘制圆形位图 */
    private Paint mRoundPaint = new Paint();
    public CircleImageView(Context context) {
        super(context);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void draw(Canvas canvas) {
        // 绘制自己的位图,绘制到临时画布
        mTempBitmap.eraseColor(0);
        // The temp bitmap is cleared first so the previous frame does not show through transparent
        // pixels. super.draw then paints both the background and the image into it.
        super.draw(mTempCanvas);

        // The background also goes straight onto the real canvas, uncropped, so it shows around
        // the circle, while the copy in the temp bitmap is cropped along with the image.
        Drawable background = getBackground();
        if (background != null)
            background.draw(canvas);
        else if (isInEditMode())
            ;
        // Reset every frame because drawRoundBitmap leaves anti-aliasing and a colour set on this
        // paint.
        mRoundPaint.reset();
        drawRoundBitmap(mTempBitmap, canvas, mRoundPaint);

        // 绘制动画播放按钮的位图
        if (mPlayImage != null)
            canvas.drawBitmap(mPlayImage, null, mPlayRectF, mPaint);
    }

    /**
     * 绘制圆角位图
     */
    public void drawRoundBitmap(Bitmap bitmap, Canvas canvas, Paint paint) {
        // Crops a square. For a 100x150 bitmap with padding 10 this gives rect 10,10,90,90 and
        // diameter 80. For a wide 200x100 bitmap it gives left 60, right 140, top 10, bottom 90
        // and diameter 80.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Only the left padding is read, and it is used as the inset for all four sides.
        int inset = getPaddingLeft();

        float left = 0;
        float top = 0;
        float right = 0;
        float bottom = 0;
        float diameter = 0;
        // Tall images keep their top square rather than a centred one. Wide images are centred by
        // the (w - h) / 2 shift, which is integer division and rounds down for odd differences.
        if (w <= h) {
            right = w - inset;
            bottom = right;
            diameter = right - inset;
            left = inset;
            top = inset;
        } else {
            // 横着的图
            left = (w - h) / 2 + inset;
            right = w - left;
            bottom = h - inset;
            diameter = bottom - inset;
            top = inset;
        }

        // Source and destination are equal, so the bitmap is copied one to one at its own position
        // with no scaling.
        Rect rect1 = new Rect((int) left, (int) top, (int) right, (int) bottom);
        Rect rect2 = new Rect((int) left, (int) top, (int) right, (int) bottom);
        RectF rectF = new RectF(rect2);
        int sc = -1;
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        // The new layer starts transparent and is bounded to the square. SRC_IN below therefore
        // composites only against the disk drawn into it, not against the background already on
        // the canvas.
        sc = canvas.saveLayer(left, top, right, bottom, null,
                Canvas.ALL_SAVE_FLAG);
        paint.setColor(0xff424242);
        // Corner radii equal to the full diameter exceed half the side, so the rounded rectangle
        // becomes a full circle filling the square. Only its alpha matters, as a mask.
        canvas.drawRoundRect(rectF, diameter, diameter, paint);

        // 这里注意了，使用了一个技巧，是对画笔的 Xfermode 的设置，具体可以去看API。
        paint.setXfermode(mPorterDuffXfermode);
        // 这个方法，把前面准备好的位图，与画笔的效果都绘制到画布上，其实就是一个融合。
        canvas.drawBitmap(bitmap, rect1, rect2, paint);
        // Cleared so the paint passed in is not left in SRC_IN mode.
        paint.setXfermode(null);
        // 恢复到前一个层次
        if (!isInEditMode())
            canvas.restoreToCount(sc);
    }

    /**
     * 初始化
     *
     */
    private void init() {
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        float width = Tool.dpConverToPx(this.getContext(), 1);
        mPaint.setStrokeWidth(width);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0)
            return;

        // The bitmap is kept while the size is unchanged. On a change, the old one is recycled to
        // free its pixels before a new ARGB_4444 bitmap, at two bytes per pixel, and its canvas
        // are made.
        if (mTempBitmap == null || mTempBitmap.getWidth() != w || mTempBitmap.getHeight() != h) {
            if (mTempBitmap != null)
                mTempBitmap.recycle();
            mTempBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            mTempCanvas = new Canvas(mTempBitmap);
        }

        // 指定动画播放按钮的矩形区域
        int x = w >> 2;
        int y = h >> 2;
        x = (w - x) >> 1;
        y = (h - y) >> 1;
        mPlayRectF.set(x, y, x + (w >> 2), y + (h >> 2));
    }

    /**
     * 按照原始位图的大小生成一个圆形位图。
     *
     * @param bitmap
     *            原始位图
     * @return 圆形位图
     */
    public Bitmap toRoundBitmap(Bitmap bitmap) {

        // Example: a 200x100 bitmap with no padding gives left 50, right 150, top 0, bottom 100
        // and diameter 100. The centred 100x100 square is copied into a 100x100 output.
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        int inset = getPaddingLeft();

        float left = 0;
        float top = 0;
        float right = 0;
        float bottom = 0;
        float diameter = 0;
        if (width <= height) {
            right = width - inset;
            bottom = right;
            diameter = right - inset;
            left = inset;
            top = inset;
        } else {
            // 横着的图
            left = (width - height) / 2 + inset;
            right = width - left;
            bottom = height - inset;
            diameter = bottom - inset;
            top = inset;
        }
        // Zeroed so the destination square starts at the output's origin, while the source square
        // keeps its padding offset.
        inset = 0;

        // If the padding is at least half the shorter side, diameter is zero or negative, and
        // createBitmap throws IllegalArgumentException.
        Bitmap output = Bitmap.createBitmap((int) diameter, (int) diameter,
                Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();

        Rect rect1 = new Rect((int) left, (int) top, (int) right, (int) bottom);
        Rect rect2 = new Rect((int) inset, (int) inset, (int) diameter, (int) diameter);
        RectF rectF = new RectF(rect2);

        paint.setAntiAlias(true);
        // No saveLayer is needed here, because the output is a fresh transparent bitmap holding
        // nothing but the disk.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, diameter, diameter, paint);

        // 这里注意了，使用了一个技巧，是对画笔的 Xfermode 的设置，具体可以去看API。
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // 这个方法，把前面准备好的位图，与画笔的效果都绘制到画布上，其实就是一个融合。
        canvas.drawBitmap(bitmap, rect1, rect2, paint);

        // The result is a new bitmap. The input is only read from, so the caller still owns both.
        return output;
    }
}
