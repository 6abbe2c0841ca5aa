package com.dream.vip.activity;

import androidx.fragment.app.Fragment;

import app.base2.SingleFragmentActivity;

import com.dream.vip.calendar.CalendarFragment;

/**
 * The dream calendar, a VIP function: the member's dreams on their days. Hosts one
 * CalendarFragment, which reads the days from this intent's KEY_CALENDAR_INFO.
 */
public class CalendarActivity extends SingleFragmentActivity {

    @Override
    public final Fragment createFragment() {
        CalendarFragment fragment = new CalendarFragment();
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }
}
