/*
 * Keyed callback for an activity's start, attach and finish events.
 */
package app.listener;

import android.app.Activity;

import app.base2.BaseActivity;

public interface ActivityCallback extends Keyed {

    void onActivityStart(BaseActivity context);
    void onActivityAttach(Activity context);
    void onFinish(BaseActivity activity);
}
