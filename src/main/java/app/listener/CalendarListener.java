package app.listener;

import android.app.Activity;

import androidx.fragment.app.p_2;

import app.base2.BaseActivity;

import com.dream.feature.model.calendar.CalendarInfo;

/**
 * Resolved through ComponentRegistry by key; absent registrations come back as null from get.
 */
public interface CalendarListener extends Keyed {
    void onCalendarShow(BaseActivity activity);

    void onCalendarAttach(p_2 fm);
    void onCalendarHide(BaseActivity activity);

    void onCalendarSelected(Activity activity, CalendarInfo calendar);
}
