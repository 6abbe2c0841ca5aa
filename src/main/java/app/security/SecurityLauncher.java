/*
 * Keyed under OnTouchListener, it starts the account security activity from the activity it is
 * handed.
 */
package app.security;

import android.content.Intent;

import com.dream.setting.security.activity.SecurityActivity;

import app.base2.BaseActivity;
import app.listener.OnTouchListener;

/**
 * 账号与安全：the settings row "security" opens the account security screen.
 */
public final class SecurityLauncher implements OnTouchListener {
    @Override
    public Class getKey() {
        return OnTouchListener.class;
    }

    @Override
    public void onTouch(BaseActivity activity) {
        // The intent carries no extras.
        activity.startActivity(new Intent(activity, SecurityActivity.class));
    }
}
