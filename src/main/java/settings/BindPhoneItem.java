/*
 * Phone row that shows the user's phone as its subtitle and opens BindPhoneActivity.
 */
package settings;

import app.feed2.HomeUiListener;
import app.user.UserSessionManager;

import android.view.View;

import com.dream.setting.security.activity.BindPhoneActivity;

public final class BindPhoneItem extends ActivityItem {

    /**
     * Held in a field so detach removes the exact instance that attach added to tokenValue.
     */
    public final HomeUiListener phoneListener = new HomeUiListener(6, this);

    @Override
    public final void detach() {
        super.detach();
        // Without this removal the session singleton would keep calling a detached row.
        UserSessionManager.SingletonHolder.INSTANCE.tokenValue.listeners.remove(phoneListener);
    }

    @Override
    public final void attach(View view, SettingsPresenter presenter) {
        super.attach(view, presenter);
        UserSessionManager.SingletonHolder.INSTANCE.tokenValue.listeners.add(phoneListener);
    }

    @Override
    public final Class<?> getTargetActivity() {
        return BindPhoneActivity.class;
    }

    @Override
    public final String getSubtitle() {
        // The subtitle comes from loadUserInfo() each time the row is attached.
        return UserSessionManager.SingletonHolder.INSTANCE.loadUserInfo().phone;
    }
}
