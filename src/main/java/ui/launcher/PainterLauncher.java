/*
 * Dismiss listener that opens the painter activity from the activity passed in, registered under
 * the OnDismissListener class key.
 */
package ui.launcher;

import android.content.Intent;

import app.base2.BaseActivity;
import app.listener.OnDismissListener;

import com.dream.painter.activity.PainterActivity;

public final class PainterLauncher implements OnDismissListener {

    @Override
    public final void onDismiss(BaseActivity activity) {
        Intent intent = new Intent(activity, PainterActivity.class);
        activity.launchIntent(intent);
    }

    @Override
    public final Class getKey() {
        // Returns the interface class as lookup key, so every instance shares one key.
        return OnDismissListener.class;
    }
}
