/*
 * Keyed callback told when a dismissal happens within an activity.
 */
package app.listener;

import app.base2.BaseActivity;

public interface OnDismissListener extends Keyed {
    void onDismiss(BaseActivity activity);
}
