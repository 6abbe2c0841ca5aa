/*
 * A fixed 52 x 8 dp view of five vertical bars that are drawn in a first colour one after another
 * while playing. startAnimation posts a PlayTicker, which moves activeBar forward every 200 ms and
 * redraws. onDraw paints bars 0 through activeBar in the first colour and the rest in a second
 * colour. stopAnimation removes the ticker and resets activeBar to -1, so every bar is drawn in
 * the second colour.
 */
package com.dream.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class VoicePlayView extends View {
    /**
     * Bar heights in dp, one per bar. The array length sets the number of bars.
     */
    public static final int[] barHeights = new int[]{0, 4, 0, 4, 0};
    private static final int barWidth = 4;
    public final Paint barPaint;
    public boolean playing;
    /**
     * -1 means no bar is active.
     */
    public int activeBar;
    public final PlayTicker ticker;

    public VoicePlayView(Context context) {
        super(context);
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        activeBar = -1;
        ticker = new PlayTicker();

        barPaint.setStrokeWidth((float)this.dp(4));
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setStyle(Paint.Style.STROKE);
    }

    public VoicePlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint = new Paint(1);
        activeBar = -1;
        ticker = new PlayTicker();

        barPaint.setStrokeWidth(dp(barWidth));
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setStyle(Paint.Style.STROKE);
    }

    public final int dp(int dpValue) {
        // Rounds to the nearest pixel: 4 dp at a density of 2.75 gives 11 + 0.5, which truncates
        // to 11.
        return (int)((float)dpValue * getContext().getResources().getDisplayMetrics().density + 0.5F);
    }

    public final void startAnimation() {
        // The guard stops the ticker being posted twice, which would double the speed.
        if (!playing) {
            playing = true;
            activeBar = -1;
            this.post(ticker);
        }
    }

    public final void stopAnimation() {
        if (playing) {
            playing = false;
            activeBar = -1;
            // Cancels the pending postDelayed, then redraws so the reset state shows.
            this.removeCallbacks(ticker);
            this.invalidate();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs. The last bar's centre is at 48 + 2 dp and its 4 dp stroke
        // ends at 52 dp.
        this.setMeasuredDimension(this.dp(52), this.dp(8));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        barPaint.setColor(-5797638);

        for(int i = 0; i <= activeBar; ++i) {
            // Bars are 12 dp apart and offset by half the stroke so the first bar starts at x = 0.
            // Each bar is centred vertically on 4 dp.
            float startX = (float)(this.dp(12) * i) + (float)this.dp(4) / 2.0F;
            float startY = (float)this.dp(8) / 2.0F - (float)this.dp(barHeights[i]) / 2.0F;
            float endY = (float)this.dp(8) / 2.0F + (float)this.dp(barHeights[i]) / 2.0F;
            canvas.drawLine(startX, startY, startX, endY, barPaint);
        }

        barPaint.setColor(-2565928);
        // The second-colour pass starts at the bar after the active one.
        int i = activeBar;

        while(true) {
            ++i;
            if (i < 0 || i >= barHeights.length) {
                break;
            }

            float startX = (float)(this.dp(12) * i) + (float)this.dp(barWidth) / 2.0F;
            float startY = (float)this.dp(8) / 2.0F - (float)this.dp(barHeights[i]) / 2.0F;
            float endY = (float)this.dp(8) / 2.0F + (float)this.dp(barHeights[i]) / 2.0F;
            canvas.drawLine(startX, startY, startX, endY, barPaint);
        }

    }


    public final class PlayTicker implements Runnable {
        @Override
        public final void run() {
            ++activeBar;
            // activeBar cycles -1, 0, 1, 2, 3, 4, -1, giving one frame with no bar in the first
            // colour. A full cycle takes 6 ticks, or 1.2 s.
            if (activeBar >= barHeights.length) {
                activeBar = -1;
            }

            invalidate();
            // The ticker re-posts itself on the view's handler until stopAnimation removes it.
            postDelayed(this, 200L);
        }
    }
}
