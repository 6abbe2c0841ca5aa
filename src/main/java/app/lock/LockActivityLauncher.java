package app.lock;

import android.app.Activity;
import android.content.Intent;

import com.dream.setting.activity.LockActivity;

import app.base2.BaseActivity;
import app.listener.ActivityCallback;
import app.listener.ComponentRegistry;
import app.listener.IntentProvider;

/**
 * PrivateLockManager.lockIfNeeded hands it the top activity, over which the lock screen opens.
 * Skipping the nickname after registering goes on to the home screen through it, as confirming
 * the nickname does through IntentProvider.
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
        // Nothing calls it.
    }

    /**
     * ActivityCallback.onFinish: the nickname was skipped after registering.
     */
    public void onFinish(BaseActivity context) {
        ComponentRegistry.get(IntentProvider.class).onPrepare(context);
    }
}
