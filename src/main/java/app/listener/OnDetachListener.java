/*
 * Keyed callback told when a detach happens within an activity.
 */
package app.listener;

import app.base2.BaseActivity;

public interface OnDetachListener extends Keyed {
    void onDetach(BaseActivity activity);
}
