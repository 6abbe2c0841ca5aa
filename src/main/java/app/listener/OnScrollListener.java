/*
 * Keyed callback that reports a scroll as a ratio plus a top offset difference.
 */
package app.listener;

import app.base2.BaseActivity;

public interface OnScrollListener extends Keyed {
    void onScrolled(BaseActivity activity, float ratio, int topDiff);
}
