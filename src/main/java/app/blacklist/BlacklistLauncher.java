/*
 * Opens BlacklistActivity from the given activity when onDetach is called. It reports
 * OnDetachListener.class as its key.
 */
package app.blacklist;

import android.content.Intent;

import com.dream.blacklist.activity.BlacklistActivity;

import app.base2.BaseActivity;
import app.listener.OnDetachListener;

/**
 * 黑名单
 */
public final class BlacklistLauncher implements OnDetachListener {
    @Override
    public Class getKey() {
        return OnDetachListener.class;
    }

    @Override
    public void onDetach(BaseActivity activity) {
        Intent intent = new Intent(activity, BlacklistActivity.class);
        activity.startActivity(intent);
    }
}
