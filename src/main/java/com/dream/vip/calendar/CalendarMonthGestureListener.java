/*
 * Gesture callbacks for one CalendarMonthView, where only a single tap does real work. The tap's
 * coordinates are turned into a day of the month using the view's header and row heights,
 * dayWidth, firstDayOffset and daysInMonth. The day is then reported with a DateSelectItem to the
 * view's monthClickListener. The other callbacks only log, and onDown returns true so the down
 * event counts as handled.
 */
package com.dream.vip.calendar;

import app.core.DpUtils;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class CalendarMonthGestureListener implements GestureDetector.OnGestureListener {
    public final CalendarMonthView monthView;

    public CalendarMonthGestureListener(CalendarMonthView monthView) {
        this.monthView = monthView;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        Log.d("CalendarMonthView", "onDown....");
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Log.d("CalendarMonthView", "onFling....");
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        Log.d("CalendarMonthView", "onLongPress....");
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Log.d("CalendarMonthView", "onScroll....");
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
        Log.d("CalendarMonthView", "onShowPress....");
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        Log.d("CalendarMonthView", "onSingleTapUp....");
        if (monthView.monthClickListener != null) {
            try {
                float x = e.getX();
                float y = e.getY();

                // Taps in the header band are ignored. The grid starts 5dp from the left edge. A
                // tap inside that margin gives a negative offset, which the int cast truncates to
                // column 0.
                if (y > CalendarMonthView.HEADER_HEIGHT) {
                    float dayOffsetX = x - DpUtils.dp2px(5.0F);
                    int columnClicked = (int)(dayOffsetX / monthView.dayWidth);
                    int rowClicked = (int)((y - CalendarMonthView.HEADER_HEIGHT) / CalendarMonthView.ROW_HEIGHT);

                    // The cell index minus the firstDayOffset - 1 leading blank cells gives a
                    // zero-based day. Example: with firstDayOffset 4, row 1, column 2 gives 7 + 2
                    // - 3 = 6, i.e. day 7.
                    int dayClicked = (rowClicked * 7) + columnClicked - (monthView.firstDayOffset - 1);

                    // Blank cells before day 1 or after the last day fall outside 0 to daysInMonth
                    // - 1 and report nothing.
                    if (dayClicked >= 0 && dayClicked < monthView.daysInMonth) {
                        Log.i("CalendarMonthView", "select: " + monthView.year + "-" + monthView.month + "-" + (dayClicked + 1));
                        if (monthView.monthClickListener != null) {
                            DateSelectItem dateSelectItem = new DateSelectItem(monthView.year,monthView.month,dayClicked+1);
                            monthView.monthClickListener.onDayClick(dayClicked + 1, dateSelectItem);
                        }
                    }
                }
            } catch (Exception ex) {
                // Errors during the lookup or in the listener are logged and swallowed. The method
                // returns false whether or not a day was reported.
                Log.d("CalendarMonthView", "Exception....：" + ex.getMessage());
            }
        }
        return false;
    }
}
