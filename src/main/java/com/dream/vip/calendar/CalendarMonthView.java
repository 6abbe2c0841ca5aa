/*
 * Draws a month straight onto a canvas. setYearMonth works out the weekday of the 1st and the
 * month's length, and onSizeChanged splits the width into seven columns. onDraw places each day by
 * its grid index from those values and colours it from the shared DateSelectManager status map.
 * Every touch goes whole to a GestureDetector whose listener is built around this view.
 */
package com.dream.vip.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.core.DpUtils;

import date.DateSelectManager;

import java.util.Calendar;
import java.util.Map;

/**
 * One month of the dream calendar: a "year-month" header, then the days in rows of seven from
 * Sunday. Days with dreams (DateSelectManager) are marked, a run of days as one band. A tap on a
 * day goes to the month click listener.
 */
public class CalendarMonthView extends View {

    public interface OnMonthClickListener {
        void onDayClick(int day, DateSelectItem value);
    }

    /**
     * Static, so these are converted from dp to pixels once, when the class loads; row r is
     * centred at HEADER_HEIGHT + r * ROW_HEIGHT + ROW_HEIGHT / 2.
     */
    public static final int HEADER_HEIGHT = DpUtils.dp2px(45.0F);
    public static final int ROW_HEIGHT = DpUtils.dp2px(46.0F);

    public int year;
    /** 1 to 12. */
    public int month;
    public int daysInMonth;
    /** The weekday of the 1st (Calendar.SUNDAY is 1), so the 1st sits in column firstDayOffset - 1. */
    public int firstDayOffset = 1;
    /**
     * Pixel width of one day column; it stays zero until onSizeChanged has run.
     */
    public float dayWidth;
    public OnMonthClickListener monthClickListener;
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final GestureDetector gestureDetector;

    public CalendarMonthView(Context context) {
        this(context, null);
    }

    public CalendarMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DpUtils.dp2px(15.0F));
        markPaint.setColor(Color.parseColor("#5C6BC0"));
        gestureDetector = new GestureDetector(context, new CalendarMonthGestureListener(this));
    }

    public void setYearMonth(int year, int month) {
        this.year = year;
        this.month = month;
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time fields, so only the given year, month and day count; month
        // - 1 is needed because Calendar numbers months from 0.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        firstDayOffset = calendar.get(Calendar.DAY_OF_WEEK);
        // getActualMaximum gives 28 to 31 for this month and year, leap years included.
        daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        invalidate();
    }

    public void setItemClickListener(OnMonthClickListener listener) {
        monthClickListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Five dp of margin on each side, and the rest is split into seven. If 5 dp is 15 px, a
        // width of 1080 gives (1080 - 30) / 7 = 150 px per day.
        dayWidth = (w - 2 * DpUtils.dp2px(5.0F)) / 7.0F;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setColor(Color.parseColor("#212121"));
        // The header reads year and month joined by a hyphen, with the month unpadded, and sits
        // centred in the header band.
        canvas.drawText(year + "-" + month, getWidth() / 2.0F, HEADER_HEIGHT / 2.0F + textPaint.getTextSize() / 3.0F, textPaint);
        Map statusMap = DateSelectManager.Holder.INSTANCE.statusMap;
        float left = DpUtils.dp2px(5.0F);
        // Three dp less than half the smaller cell side, so marks in neighbouring rows and columns
        // leave a gap.
        float radius = Math.min(dayWidth, ROW_HEIGHT) / 2.0F - DpUtils.dp2px(3.0F);
        for (int day = 1; day <= daysInMonth; day++) {
            // Grid cell of the day. If the 1st is a Wednesday, firstDayOffset is 4, so day 1 gets
            // index 3 (column 3, row 0) and day 5 gets index 7 (column 0, row 1).
            int index = day - 1 + firstDayOffset - 1;
            float cx = left + (index % 7) * dayWidth + dayWidth / 2.0F;
            float cy = HEADER_HEIGHT + (index / 7) * ROW_HEIGHT + ROW_HEIGHT / 2.0F;
            // Lookup key is DateSelectItem.toString, year-month-day without zero padding; any
            // non-null value counts as marked.
            Object status = statusMap == null ? null : statusMap.get(new DateSelectItem(year, month, day).toString());
            if (status != null) {
                canvas.drawCircle(cx, cy, radius, markPaint);
                // A run of days is joined into one band through the cells' halves that face it.
                if (status == DateSelectStatus.SELECT_MULTI_START || status == DateSelectStatus.SELECT_MULTI_MIDDLE) {
                    // START fills the right half of its cell and END the left half, while MIDDLE
                    // fills both. Each half reaches the cell edge, so neighbours in one row touch,
                    // and a run that wraps breaks at the row end.
                    canvas.drawRect(cx, cy - radius, cx + dayWidth / 2.0F, cy + radius, markPaint);
                }
                if (status == DateSelectStatus.SELECT_MULTI_END || status == DateSelectStatus.SELECT_MULTI_MIDDLE) {
                    canvas.drawRect(cx - dayWidth / 2.0F, cy - radius, cx, cy + radius, markPaint);
                }
                // White text stays readable on the filled mark; unmarked days use dark grey.
                textPaint.setColor(Color.WHITE);
            } else {
                textPaint.setColor(Color.parseColor("#424242"));
            }
            canvas.drawText(String.valueOf(day), cx, cy + textPaint.getTextSize() / 3.0F, textPaint);
        }
    }
}
