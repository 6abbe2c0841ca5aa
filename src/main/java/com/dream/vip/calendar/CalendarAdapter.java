/*
 * Binds each MonthViewItem to an inflated month layout holding a CalendarMonthView, one item per
 * row of the list. For each bind it works out the weekday of the month's first day and the month's
 * length, uses them to choose between a five-row and a six-row height, and then hands the year,
 * month and shared click listener to the month view. One Calendar instance is reused across binds
 * as scratch space.
 */
package com.dream.vip.calendar;

import app.core.DpUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalroto.jalroto.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class CalendarAdapter extends RecyclerView.Adapter {
    public List<MonthViewItem> monthItems;
    public CalendarMonthView.OnMonthClickListener clickListener;
    /**
     * Scratch calendar reset by every onBindViewHolder call through set(year, month - 1, 1), so no
     * earlier bind's value carries over.
     */
    public Calendar calendar;

    public CalendarAdapter(ArrayList<MonthViewItem> items, CalendarMonthView.OnMonthClickListener clickListener) {
        this.monthItems = items;
        this.clickListener = clickListener;
        this.calendar = Calendar.getInstance();
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendar_month, parent, false);
        return new MonthViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MonthViewHolder monthViewHolder = (MonthViewHolder) holder;
        MonthViewItem monthViewItem = monthItems.get(position);

        // 明确类型为 LinearLayout.LayoutParams
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) monthViewHolder.monthView.getLayoutParams();
        // 计算该月的天数
        int year = monthViewItem.year;
        int month = monthViewItem.month;
        // Calendar months are zero-based, hence month - 1; day 1 makes DAY_OF_WEEK the weekday of
        // the month's first day.
        calendar.set(year, month - 1, 1);
        int firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        int daysInMonth = 0;

        // Month lengths come from a fixed table; a month outside 1 to 12 leaves daysInMonth at 0,
        // which falls through to the shorter height.
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                daysInMonth = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                daysInMonth = 30;
                break;
            case 2:
                // 判断闰年
                if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
                    daysInMonth = 29;
                } else {
                    daysInMonth = 28;
                }
                break;
        }

        // 判断是否跨out行，并设置相应的 LayoutParams
        if ((daysInMonth == 30 && firstDayOfWeek == Calendar.SATURDAY) || (daysInMonth == 31 && (firstDayOfWeek == Calendar.FRIDAY || firstDayOfWeek == Calendar.SATURDAY))) {
            layoutParams.height = DpUtils.dp2px(321.0F);
        } else {
            layoutParams.height = DpUtils.dp2px(275.0F);
        }
        // 将调整后的 LayoutParams 重新设置给 monthView
        monthViewHolder.monthView.setLayoutParams(layoutParams);

        // The listener is set on every bind because holders are recycled across positions.
        monthViewHolder.monthView.setYearMonth(monthViewItem.year, monthViewItem.month);
        monthViewHolder.monthView.setItemClickListener(clickListener);
    }



    @Override
    public final int getItemCount() {
        return monthItems.size();
    }

    public static final class MonthViewHolder extends RecyclerView.ViewHolder {

        public CalendarMonthView monthView;

        public MonthViewHolder(@NonNull View itemView) {
            super(itemView);
            monthView = itemView.findViewById(R.id.calendar_month_view);
        }
    }
}
