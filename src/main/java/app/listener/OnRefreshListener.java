/*
 * Keyed callback asked to refresh content for an activity.
 */
package app.listener;

import app.base2.BaseActivity;

public interface OnRefreshListener extends Keyed {
    void onRefresh(BaseActivity activity);
}
