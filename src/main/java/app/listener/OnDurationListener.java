/*
 * Keyed callback that reports a changed duration along with an audio length.
 */
package app.listener;

import app.base2.BaseActivity;

public interface OnDurationListener extends Keyed {
    void onDurationChanged(BaseActivity activity, int duration, int audioLength);
}
