/*
 * Horizontal bar showing recording durations in milliseconds. It draws a track, a line up to
 * recordDuration, and a 28 dp thumb at currentDuration labeled in whole seconds. Both positions
 * are fractions of maxDuration placed between 14 dp insets at each end. The setters clamp against
 * the maxDuration in effect when they are called, so set the maximum first.
 */
package com.dream.audiorecord.widget;

import app.core.DeviceHelper;
import app.core.TempRect;
import app.core.DpUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 录音进度条
 */
public class RecordProgress extends View {
	
	public final Paint paint      = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final Paint textPaint  = new Paint(Paint.ANTI_ALIAS_FLAG);
			
	public final int   trackColor;
	public final int   recordColor;
	public final int   currentColor;
	
	/**
	 * Defaults are in milliseconds: a 120 s maximum, 60 s recorded and a 30 s position.
	 */
	public long        maxDuration      = 120000;
	public long        recordDuration   = 60000;
	public long        currentDuration  = 30000;
	
	public RecordProgress(Context context) {
		this(context, null);
	}
	
	public RecordProgress(Context context, AttributeSet attrs) {
		super(context, attrs, 0);

		final TypedArray a = context.obtainStyledAttributes(attrs, DeviceHelper.recordProgressAttrs);
		// Default colors: -7829368 equals Color.GRAY and -16777216 equals Color.BLACK.
		trackColor         =                                a.getColor(0, -7829368);
		recordColor        =                                a.getColor(1, -16777216);
		currentColor       =                                a.getColor(2, -16777216);
		a.recycle();
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		{
			// Half the 28 dp thumb width, so a thumb at either end stays inside the view.
			final float padding = DpUtils.dpToPxInt(28f) / 2f;
			final float endX    =  getWidth() - padding;
			final float centerY = getHeight() / 2f;
			
			paint.setColor(trackColor);
			paint.setStyle(Paint.Style.STROKE);
			// The round cap and 2 dp width set here carry over to the recorded line drawn next.
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setStrokeWidth(DpUtils.dpToPxInt(2f));
			canvas.drawLine(padding, centerY, endX, centerY, paint);
		}
		
		// Skipping when the maximum is 0 or less avoids dividing by zero in the fractions below.
		if (maxDuration > 0) {
			{
				final float padding = DpUtils.dpToPxInt(28f) / 2f;
				final float endX    =  getWidth() - padding;
				// Example: if the track runs from 14 to 300 px, 60000 of 120000 ms gives 143 × 0.5
				// + 14 = 157 px.
				final float progressX = (endX - padding) * (recordDuration / (float) maxDuration) + padding;
				final float centerY = getHeight() / 2f;
				
				paint.setColor(recordColor);
				canvas.drawLine(padding, centerY, progressX, centerY, paint);
			}
			
			{
				final float padding = DpUtils.dpToPxInt(28f) / 2f;
				final float endX    =  getWidth() - padding;
				final float progressX = (endX - padding) * (currentDuration / (float) maxDuration) + padding;
				final float centerY = getHeight() / 2f;
				
				// The thickness changes to 15 dp only for the thumb; it goes back to 2 dp at the
				// start of the next draw.
				paint.setStrokeWidth(DpUtils.dpToPxInt(15f));
				paint.setColor( currentColor);
				// Each end is pulled in by 14 − 7.5 = 6.5 dp because the round caps add 7.5 dp on
				// each side, so the whole thumb is 28 dp wide around progressX.
				canvas.drawLine(progressX - DpUtils.dpToPxInt(28f) / 2f + DpUtils.dpToPxInt(15f) / 2f,
						centerY,
						progressX + DpUtils.dpToPxInt(28f) / 2f - DpUtils.dpToPxInt(15f) / 2f,
						centerY,
						paint);
				
				String text;
				{
					// Integer division truncates, so 30000 shows as "30s" and 1999 as "1s".
					text = currentDuration / 1000 + "s";
				}
				
				final Paint textPaint = this.textPaint;
				textPaint.setColor(Color.WHITE);
				textPaint.setTextSize(DpUtils.dpToPxInt( 8f));
				final Rect textBounds = TempRect.TEMP_RECT;
				textPaint.getTextBounds(text, 0, text.length(), textBounds);
				
				canvas.save();
				// Shifting by the text's bounds offset and half its size puts the center of the
				// drawn glyphs, not the baseline, at the thumb's center.
				canvas.translate(-textBounds.left - textBounds.width () / 2f,
						-textBounds.top  - textBounds.height() / 2f);
				canvas.drawText(text, progressX, centerY, textPaint);
				canvas.restore();
			}
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int specHeight   = (int) (DpUtils.dpToPxInt(15f) + 0.5f);
		
		// Takes whatever width the parent offers and a fixed 15 dp height, matching the thumb
		// thickness.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), specHeight);
	}

	public void setCurrent(long duration) {
		// Clamped to the range from 0 to maxDuration.
		if (duration < 0) duration = 0;
		else if(duration > maxDuration)
			duration = maxDuration;
		
		this.currentDuration = duration;
		invalidate();
	}

	public void setMaxRecordDuration(long duration) {
		// Values set earlier are not clamped again here.
		this.maxDuration = duration;
		invalidate();
	}
	
	public void setRecordDuration(long duration){
		if (duration < 0) duration = 0;
		else if(duration > maxDuration)
			duration = maxDuration;
		
		this.recordDuration = duration;
		invalidate();
	}
	
}
