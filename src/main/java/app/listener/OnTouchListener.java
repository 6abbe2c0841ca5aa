/*
 * Keyed callback fired on a touch within an activity.
 */
package app.listener;

import app.base2.BaseActivity;

public interface OnTouchListener extends Keyed {
    void onTouch(BaseActivity activity);
}
