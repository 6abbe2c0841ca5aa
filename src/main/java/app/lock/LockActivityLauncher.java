package app.lock;

import android.app.Activity;
import android.content.Intent;

import com.dream.setting.activity.LockActivity;

import app.base2.BaseActivity;
import app.listener.ActivityCallback;

/**
 * 私密锁：PrivateLockManager.lockIfNeeded hands it the top activity, over which the lock screen
 * opens.
 */
public final class LockActivityLauncher implements ActivityCallback {
    @Override
    public Class getKey() {
        return ActivityCallback.class;
    }

    @Override
    public void onActivityAttach(Activity context) {
        // No live activity means nothing is on screen to cover.
        if (context == null) {
            return;
        }
        context.startActivity(new Intent(context, LockActivity.class));
    }

    @Override
    public void onActivityStart(BaseActivity context) {
    }
}
