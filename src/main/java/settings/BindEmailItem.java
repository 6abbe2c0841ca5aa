/*
 * Email row that shows the user's email as its subtitle and opens BindEmailActivity.
 */
package settings;

import app.user.UserSessionManager;
import message.tabs.PagerDataListener;

import android.view.View;

import com.dream.setting.security.activity.BindEmailActivity;

public final class BindEmailItem extends ActivityItem {
    /**
     * A single instance, so the same object is removed in detach as was added in attach.
     */
    public final PagerDataListener emailListener = new PagerDataListener(1, this);

    @Override
    public final void detach() {
        super.detach();
        // Removal mirrors attach, so a detached row is no longer held by the session singleton's
        // planValue listeners.
        UserSessionManager.SingletonHolder.INSTANCE.planValue.listeners.remove(emailListener);
    }

    @Override
    public final void attach(View view, SettingsPresenter presenter) {
        super.attach(view, presenter);
        UserSessionManager.SingletonHolder.INSTANCE.planValue.listeners.add(emailListener);
    }

    @Override
    public final String getSubtitle() {
        // Reads the email from loadUserInfo() at each attach, not from a cached copy.
        return UserSessionManager.SingletonHolder.INSTANCE.loadUserInfo().email;
    }

    @Override
    public final Class<?> getTargetActivity() {
        return BindEmailActivity.class;
    }
}
