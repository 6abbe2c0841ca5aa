/*
 * Shows a scrollable list of month grids for a set of calendar dates passed in as JSON arguments.
 * When the view is created it parses a CalendarInfo, then rebuilds the shared DateSelectManager
 * state: a selection list and a map from each date's string to a single, start, middle or end
 * marker for runs of consecutive days. It then fills mData newest month first, from the latest
 * year down to the earliest, and gives it to a CalendarAdapter. Taps on a day reach
 * mOnMonthClickListener, which opens the date's detail only for dates in the parsed info, with a
 * debounce.
 */
package com.dream.vip.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dream.feature.model.calendar.CalendarInfo;
import com.dream.feature.model.calendar.CalendarItem;
import com.jalroto.jalroto.R;

import date.DateSelectManager;
import app.ui.fragment.BaseFragment;
import app.json.JsonAdapters;
import app.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class CalendarFragment extends BaseFragment {
    public CalendarInfo mCalendarInfo;
    public RecyclerView mCalendarRv;
    /**
     * Months in display order, newest first; the adapter is given this same list object.
     */
    public ArrayList<MonthViewItem> mData = new ArrayList<>();
    public static final int mStartIndex = 0;
    /**
     * Time of the last click that opened a detail; it starts at 0, so the first click always
     * passes the time check.
     */
    public long lastClickTime = 0;

    /**
     * A click opens the detail only if the date is in mCalendarInfo and more than 1200 ms have
     * passed since the last accepted click. Rejected clicks do not move lastClickTime, so a burst
     * of taps opens one detail.
     */
    public CalendarMonthView.OnMonthClickListener mOnMonthClickListener = (day, value) -> {
        // 添加防抖
        synchronized (this) {
            long currentTimeMillis = System.currentTimeMillis();
            if (containsDate(value) && (currentTimeMillis - lastClickTime) > 1200L) {
                lastClickTime = currentTimeMillis;
                CollectionUtils.openDateDetail(getActivity(), value);
            }
        }
    };


    /**
     * Linear scan comparing year, month and day. It returns false when the info or its list is
     * null or empty, and skips null entries. It keeps scanning after a match. A null value throws
     * NullPointerException once a non-null entry is reached.
     */
    public final boolean containsDate(DateSelectItem value) {
        if ((mCalendarInfo == null) || (mCalendarInfo.list == null || mCalendarInfo.list.isEmpty())) {
            return false;
        }
        boolean contains = false;
        for (CalendarItem calendarItem : mCalendarInfo.list) {
            if (calendarItem != null) {
                if (calendarItem.dateYear == value.year && calendarItem.dateMonth == value.month && calendarItem.dateDay == value.day) {
                    contains = true;
                }
            }
        }
        return contains;
    }


    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup group, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_calendar_new, group, false);
    }

    public Calendar mCalendar;

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // A missing key or a parse failure leaves mCalendarInfo null, which later falls back to
        // showing only the current year's months.
        try {
            Bundle arguments = getArguments();
            if (arguments != null && arguments.containsKey("KEY_CALENDAR_INFO")) {
                String jsonStr = arguments.getString("KEY_CALENDAR_INFO");
                mCalendarInfo = (CalendarInfo) JsonAdapters.GsonHolder.gson.fromJson(jsonStr, CalendarInfo.class);
            }
        } catch (Exception e) {
        }


        // DateSelectManager is a process-wide singleton. Its list and map are created if absent
        // and cleared on every onViewCreated, so selections from an earlier screen do not survive.
        DateSelectManager manager = DateSelectManager.Holder.INSTANCE;
        CalendarInfo calendarInfo = mCalendarInfo;
        if (manager.selectList == null) {
            manager.selectList = new ArrayList<>();
        }
        if (manager.statusMap == null) {
            manager.statusMap = new HashMap<>();
        }
        manager.selectList.clear();
        manager.statusMap.clear();
        if (calendarInfo != null && calendarInfo.list != null && !calendarInfo.list.isEmpty()) {
            // 倒序加入已选日期
            for (int i = calendarInfo.list.size() - 1; i >= 0; i--) {
                CalendarItem calendarItem = calendarInfo.list.get(i);
                if (calendarItem != null) {
                    manager.selectList.add(new DateSelectItem(calendarItem.dateYear, calendarItem.dateMonth, calendarItem.dateDay));
                }
            }
            // 根据前后日期是否连续，标记单选或连选的开始、中间、结束
            for (int i = 0; i < manager.selectList.size(); i++) {
                DateSelectItem current = (DateSelectItem) manager.selectList.get(i);
                manager.statusMap.put(current.toString(), DateSelectStatus.SELECT_SINGLE);
                // getInstance carries the current time of day, and each neighbour calendar is
                // cloned from currentDate. Their getTime values then differ only by date, so
                // equals compares whole days.
                Calendar currentDate = Calendar.getInstance();
                currentDate.set(Calendar.YEAR, current.year);
                currentDate.set(Calendar.MONTH, current.month - 1);
                currentDate.set(Calendar.DAY_OF_MONTH, current.day);
                // For a one-element list, index 0 takes this branch and stays single. The
                // last-index branch below therefore never reads index -1.
                if (i == 0) {
                    int nextIndex = i + 1;
                    if (nextIndex <= manager.selectList.size() - 1) {
                        DateSelectItem next = (DateSelectItem) manager.selectList.get(nextIndex);
                        Calendar nextDate = (Calendar) currentDate.clone();
                        nextDate.set(Calendar.YEAR, next.year);
                        nextDate.set(Calendar.MONTH, next.month - 1);
                        nextDate.set(Calendar.DAY_OF_MONTH, next.day);
                        // The first date becomes a run start when date + 1 day equals the next
                        // date, e.g. 3 Mar followed by 4 Mar.
                        currentDate.add(Calendar.DAY_OF_YEAR, 1);
                        if (nextDate.getTime().equals(currentDate.getTime())) {
                            manager.statusMap.put(current.toString(), DateSelectStatus.SELECT_MULTI_START);
                        }
                    }
                } else if (i == manager.selectList.size() - 1) {
                    DateSelectItem previous = (DateSelectItem) manager.selectList.get(i - 1);
                    Calendar previousDate = (Calendar) currentDate.clone();
                    previousDate.set(Calendar.YEAR, previous.year);
                    previousDate.set(Calendar.MONTH, previous.month - 1);
                    previousDate.set(Calendar.DAY_OF_MONTH, previous.day);
                    previousDate.add(Calendar.DAY_OF_YEAR, 1);
                    if (previousDate.getTime().equals(currentDate.getTime())) {
                        manager.statusMap.put(current.toString(), DateSelectStatus.SELECT_MULTI_END);
                    }
                } else {
                    // For an inner date, previous + 1 is compared with the current date and
                    // current + 1 with the next date. Example: for 1, 2, 3, 5 Mar, 2 Mar matches
                    // both sides and becomes MIDDLE, 3 Mar matches only the previous one and
                    // becomes END, and 5 Mar stays SINGLE.
                    DateSelectItem previous = (DateSelectItem) manager.selectList.get(i - 1);
                    Calendar previousDate = (Calendar) currentDate.clone();
                    previousDate.set(Calendar.YEAR, previous.year);
                    previousDate.set(Calendar.MONTH, previous.month - 1);
                    previousDate.set(Calendar.DAY_OF_MONTH, previous.day);
                    previousDate.add(Calendar.DAY_OF_YEAR, 1);
                    DateSelectItem next = (DateSelectItem) manager.selectList.get(i + 1);
                    Calendar nextDate = (Calendar) currentDate.clone();
                    nextDate.set(Calendar.YEAR, next.year);
                    nextDate.set(Calendar.MONTH, next.month - 1);
                    nextDate.set(Calendar.DAY_OF_MONTH, next.day);
                    Calendar followingDate = (Calendar) currentDate.clone();
                    followingDate.add(Calendar.DAY_OF_YEAR, 1);
                    if (previousDate.getTime().equals(currentDate.getTime())
                            && followingDate.getTime().equals(nextDate.getTime())) {
                        manager.statusMap.put(current.toString(), DateSelectStatus.SELECT_MULTI_MIDDLE);
                    } else if (previousDate.getTime().equals(currentDate.getTime())) {
                        manager.statusMap.put(current.toString(), DateSelectStatus.SELECT_MULTI_END);
                    } else if (followingDate.getTime().equals(nextDate.getTime())) {
                        manager.statusMap.put(current.toString(), DateSelectStatus.SELECT_MULTI_START);
                    }
                }
            }
        }


        // Back closes the whole host activity, not just this fragment.
        view.findViewById(R.id.back).setOnClickListener(view1 -> CalendarFragment.this.getActivity().finish());

        mCalendar = Calendar.getInstance();

        mCalendarRv = view.findViewById(R.id.calendar_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mCalendarRv.setLayoutManager(linearLayoutManager);


        // Only the first and last entries set the year range. Looping from the larger year down to
        // the smaller one lists months newest first whichever order the list uses. Example: with
        // entries in 2021 and 2023 and today in March 2023, this adds Mar to Jan 2023, then all of
        // 2022 and 2021, 27 items.
        if (mCalendarInfo != null && null != mCalendarInfo.list && !mCalendarInfo.list.isEmpty()) {
            int start = mCalendarInfo.list.get(0).dateYear;
            int end = mCalendarInfo.list.get(mCalendarInfo.list.size() - 1).dateYear;
            int year = mCalendar.get(Calendar.YEAR);
            int month = mCalendar.get(Calendar.MONTH) + 1;

            if (start == end) {
                addMonthItems(start, year, month);
            } else {
                for (int i = Math.max(start, end); i >= Math.min(start, end); i--) {
                    addMonthItems(i, year, month);
                }
            }
        } else if (mCalendar == null || !mData.isEmpty()) {

        } else {
            // With no usable info, the list shows the current year from the current month back to
            // January.
            int year = mCalendar.get(Calendar.YEAR);
            int month = mCalendar.get(Calendar.MONTH) + 1;
            addMonthItems(year, year, month);
        }

        // If every year in range lies after the current year, mData stays empty and the
        // RecyclerView gets no adapter.
        if (!mData.isEmpty()) {
            CalendarAdapter calendarAdapter = new CalendarAdapter(mData, mOnMonthClickListener);
            mCalendarRv.setAdapter(calendarAdapter);

        }
    }

    /**
     * Appends the months of one year, latest first. Years after nowYear add nothing, and the
     * current year stops at nowMonth. Example: year 2024 with now 2024-05 adds 5, 4, 3, 2, 1.
     */
    public final void addMonthItems(int year, int nowYear, int nowMonth) {
        if (year > nowYear) {
            return;
        }
        int maxMonth = (year != nowYear) ? 12 : nowMonth;

        for (int i = maxMonth; i >= 1; i--) {
            mData.add(new MonthViewItem(year, i));

        }
    }


}
