package com.dream.vip.activity;

import androidx.fragment.app.Fragment;

import app.base2.SingleFragmentActivity;
import app.list.DreamListFragment;

/**
 * The dreams of one day of the dream calendar (CollectionUtils.calendarItem). Hosts one
 * DreamListFragment.
 */
public class CalendarDayActivity extends SingleFragmentActivity {

    @Override
    public final Fragment createFragment() {
        return new DreamListFragment();
    }
}
