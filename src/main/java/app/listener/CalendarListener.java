/*
 * Keyed calendar callbacks, so they can be fetched through ComponentRegistry: show, attach to a
 * FragmentActivity, hide, and selection of a CalendarInfo.
 */
package app.listener;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.base2.BaseActivity;

import com.dream.feature.model.calendar.CalendarInfo;

public interface CalendarListener extends Keyed {
    void onCalendarShow(BaseActivity activity);

    void onCalendarAttach(FragmentActivity fm);
    void onCalendarHide(BaseActivity activity);

    void onCalendarSelected(Activity activity, CalendarInfo calendar);
}
