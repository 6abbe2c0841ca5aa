/*
 * Round record button drawn by hand. A filled 68 dp disc shows the idle or recording icon. Around
 * it sit an 80 dp ring and a progress arc that starts at the bottom. Colors and icons come from
 * styled attributes read once in the constructor. setProgress and setRecording change state and
 * redraw.
 */
package com.dream.audiorecord.widget;

import app.core.DeviceHelper;
import app.core.DpUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import app.log.ActivityUtils;

/**
 * 录音按钮
 */
public class RecordButton extends View {
	
	public final Paint            paint        = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final RectF            rect         = new RectF();
	public final Path             arcPath      = new Path();
	
	/**
	 * Fraction of the arc, from 0 to 1, that is drawn; setProgress keeps it in that range.
	 */
	public float   progress    = 0.68f;
	
	public final Drawable         idleDrawable;
	public final Drawable         recordingDrawable;
	public final int              fillColor;
	public final int              strokeColor;
	public final int              progressColor;
	
	public boolean recording;
	
	public RecordButton(Context context) {
		this(context, null);
	}

	public RecordButton(Context context, AttributeSet attrs) {
		super(context, attrs, 0);

		// Attribute positions follow DeviceHelper.recordButtonAttrs. The default colors -16777216
		// and -7829368 are the values of Color.BLACK and Color.GRAY.
		TypedArray a      = context.obtainStyledAttributes(attrs, DeviceHelper.recordButtonAttrs);
		idleDrawable      = a.getDrawable(1);
		recordingDrawable = a.getDrawable(4);
		fillColor         = a.getColor(0, -16777216);
		strokeColor       = a.getColor(2, -16777216);
		progressColor     = a.getColor(3, -7829368);
		
		a.recycle();
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		final float centerX = getWidth() / 2f;
		final float centerY = getHeight() / 2f;
		
		final float innerSize = DpUtils.dpToPxInt(68f);
		paint.setColor(fillColor);
		paint.setStyle(Paint.Style.FILL);
		// Inner disc, 68 dp across, centered in the view.
		canvas.drawCircle(centerX, centerY, innerSize / 2f, paint);
		
		if (recording)
			drawDrawableCentered(canvas, recordingDrawable, centerX, centerY);
		else
			drawDrawableCentered(canvas, idleDrawable     , centerX, centerY);
		
		final float outerSize = DpUtils.dpToPxInt(80f);
		paint.setColor(strokeColor);
		paint.setStyle(Paint.Style.STROKE);
		final float strokeWidth = DpUtils.dpToPxInt(2f);
		paint.setStrokeWidth(strokeWidth);
		// The radius is pulled in by half the stroke width, so the outer edge of the 2 dp ring
		// lands exactly at 40 dp.
		canvas.drawCircle(centerX, centerY,outerSize / 2f - strokeWidth / 2f, paint);
		
		paint.setColor(progressColor);
		// The arc box runs from half a stroke to 80 dp minus half a stroke in view coordinates, so
		// it lines up with the ring only because onMeasure makes the view 80 dp square.
		final float arcSize =               outerSize - strokeWidth / 2f;
		rect.set(                           strokeWidth / 2f,
		                                    strokeWidth / 2f,
		                                            arcSize,
		                                            arcSize);
		arcPath.reset();
		// Starts at 90 degrees, the bottom of the circle, and sweeps clockwise; the default 0.68
		// gives 244.8 degrees.
		arcPath.addArc(rect, 90, progress * 360f);
		canvas.drawPath(arcPath, paint);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The requested specs are ignored: the view is always an 80 dp square.
		final int size = (int) (DpUtils.dpToPxInt(80f) + 0.5f);
		setMeasuredDimension(size, size);
	}

	public void setProgress(float newProgress) {
		this.progress = ActivityUtils.clamp(newProgress, 0f, 1f);
		invalidate();
	}
	
	public void setRecording(boolean recording) {
		this.recording = recording;
		invalidate();
	}
	
	/**
	 * Draws the drawable at its intrinsic size with its center at the given point; a null drawable
	 * draws nothing.
	 */
	public static void drawDrawableCentered(Canvas c, Drawable d, float centerX, float centerY) {
		if(d == null)
			return;
		
		final int w = d.getIntrinsicWidth();
		final int h = d.getIntrinsicHeight();
		
		d.setBounds(0, 0, w, h);
		
		// save and restore keep the translation from affecting later drawing on the canvas.
		c.save();
		c.translate(centerX - w / 2f,
		            centerY - h / 2f);
		d.draw(c);
		c.restore();
	}
	
}
