/*
 * Implements press-back-twice-to-exit: a first press shows a toast and records its time, and a
 * second press within one second finishes the activity.
 */
package home;

import android.app.Activity;

import com.jalroto.jalroto.util.ToastUtil;

import com.jalroto.jalroto.R;

import app.core.AppState;

import action.ActionCallback;

public final class BackPressHandler implements ActionCallback {

    public final Activity activity;

    public BackPressHandler(Activity activity) {
        this.activity = activity;
    }
    public long lastBackTime;

    @Override
    public final boolean handleBackPress() {
        boolean active = AppState.isAlive(this.activity);
        // When AppState.isAlive is false, the press does nothing.
        if (!active) {
            return true;
        }

        long currentTime = System.currentTimeMillis();
        long delta = currentTime - lastBackTime;
        // Example: after a press at 4500 ms, one at 5000 ms has a delta of 500 and finishes the
        // activity, while one at 6200 ms has 1200 and only shows the toast again; every branch
        // reports the press as handled.
        if (delta > 1000L) {
            lastBackTime = currentTime;
            ToastUtil.showToast(R.string.press_back_again_to_exit);
            return true;
        } else {
            this.activity.finish();
            return true;
        }
    }
}
