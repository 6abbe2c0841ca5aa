package app.nav;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.base2.BaseActivity;
import app.listener.CalendarListener;

import com.dream.feature.model.calendar.CalendarInfo;
import com.dream.vip.activity.AvatarFrameActivity;
import com.dream.vip.activity.VipCenterActivity;

/**
 * Registered under CalendarListener: where the members-only actions lead. A non-member who agrees
 * to the VIP dialog gets the VIP center; a member changing the avatar frame gets the frame page.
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

    /** The dream calendar's page (BravoDorSync's caller) is not in the tree yet. */
    @Override
    public void onCalendarSelected(Activity activity, CalendarInfo calendar) {
    }

    @Override
    public Class getKey() {
        return CalendarListener.class;
    }
}
