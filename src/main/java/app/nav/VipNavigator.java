package app.nav;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.base2.BaseActivity;
import app.json.JsonAdapters;
import app.listener.CalendarListener;

import com.dream.feature.model.calendar.CalendarInfo;
import com.dream.vip.activity.AvatarFrameActivity;
import com.dream.vip.activity.CalendarActivity;
import com.dream.vip.activity.VipCenterActivity;

/**
 * Registered under CalendarListener: where the members-only actions lead. A non-member who agrees
 * to the VIP dialog gets the VIP center; a member changing the avatar frame gets the frame page;
 * a member's calendar icon gets the dream calendar.
 */
public final class VipNavigator implements CalendarListener {
    @Override
    public void onCalendarShow(BaseActivity activity) {
        activity.startActivity(new Intent(activity, AvatarFrameActivity.class));
    }

    @Override
    public void onCalendarAttach(FragmentActivity activity) {
        activity.startActivity(new Intent(activity, VipCenterActivity.class));
    }

    /** Nothing calls it. */
    @Override
    public void onCalendarHide(BaseActivity activity) {
    }

    /** The dream calendar, with the member's dreams grouped by day (BravoDorSync). */
    @Override
    public void onCalendarSelected(Activity activity, CalendarInfo calendar) {
        activity.startActivity(new Intent(activity, CalendarActivity.class)
                .putExtra("KEY_CALENDAR_INFO", JsonAdapters.GsonHolder.gson.toJson(calendar)));
    }

    @Override
    public Class getKey() {
        return CalendarListener.class;
    }
}
