package com.dream.painter.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The painter's canvas: each touch draws one stroke in the current colour and width. With finger
 * tracking on (eraser mode), a ring shows where the finger is.
 */
public class PaintView extends View {

    /**
     * Told after each stroke whether the canvas holds any stroke, and after an undo that leaves
     * none (as an OnUndoListener, through the same list).
     */
    public interface Listener extends OnUndoListener {
        void onChanged(boolean state);

        @Override
        default void onUndoStateChanged(boolean canUndo) {
            onChanged(canUndo);
        }
    }

    /** Told when an undo leaves nothing more to undo. */
    public interface OnUndoListener {
        void onUndoStateChanged(boolean canUndo);
    }

    public static final class Stroke {
        public final Path path = new Path();
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public Stroke(int color, int width) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setColor(color);
            paint.setStrokeWidth(width);
        }
    }

    public final ArrayList<Stroke> strokes = new ArrayList<>();
    public final ArrayList<Listener> listeners = new ArrayList<>();
    /** The listeners under the name the undo (ActionTask 2) reads them by: one list. */
    public final ArrayList<? extends OnUndoListener> undoListeners = listeners;
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int strokeColor = Color.BLACK;
    public int strokeWidth = 10;
    public boolean fingerTrackEnable;
    public boolean touching;
    public float touchX;
    public float touchY;

    public PaintView(Context context) {
        this(context, null);
    }

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(Color.GRAY);
        trackPaint.setStrokeWidth(2);
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
    }

    public void setFingerTrackEnable(boolean enable) {
        fingerTrackEnable = enable;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        touchX = x;
        touchY = y;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                Stroke stroke = new Stroke(strokeColor, strokeWidth);
                stroke.path.moveTo(x, y);
                // A dot where the finger only touched.
                stroke.path.lineTo(x + 0.1f, y);
                strokes.add(stroke);
                touching = true;
                break;
            }
            case MotionEvent.ACTION_MOVE:
                if (!strokes.isEmpty()) {
                    strokes.get(strokes.size() - 1).path.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                for (Listener listener : new ArrayList<>(listeners)) {
                    listener.onChanged(!strokes.isEmpty());
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        if (fingerTrackEnable && touching) {
            canvas.drawCircle(touchX, touchY, strokeWidth / 2f, trackPaint);
        }
    }
}
