/*
 * Account navigation hooks for the bind-phone flow. One signs the user out by opening the login
 * screen, clearing the session user and finishing every tracked activity; the other opens nation
 * selection through the given launcher.
 */
package app.nav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import app.core.AppState;
import app.listener.BindPhoneListener;
import app.user.UserSessionManager;

import com.dream.login.activity.LoginActivity;
import com.dream.login.activity.NationSelectActivity;
import com.dream.setting.security.activity.BindPhoneActivity;

public final class AccountNavigator implements BindPhoneListener {
    @Override
    public final void onPrepareBindPhone(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
        UserSessionManager userSessionManager = UserSessionManager.SingletonHolder.INSTANCE;
        userSessionManager.setUser(null);
        // finish every open activity, newest first
        for (int index = AppState.activities.size() - 1; index >= 0; index--) {
            Activity activity = (Activity) AppState.activities.get(index);
            activity.finish();
        }
    }

    @Override
    public final void onBindPhoneResult(ActivityResultLauncher launcher, BindPhoneActivity bindPhoneActivity) {
        launcher.launch(new Intent(bindPhoneActivity, NationSelectActivity.class));
    }

    @Override
    public final Class getKey() {
        // Returns the listener interface type as this listener's key.
        return BindPhoneListener.class;
    }
}
