/*
 * Either closes the owning activity or fires loadEvent again, as chosen once by the constructor
 * flag: true finishes, false re-fires.
 */
package com.dream.home.presenter;

import app.base2.BaseActivity;

public final class FinishOrRetryRunnable implements Runnable {
    public FinishOrRetryRunnable(final boolean finish, final HomeState context) {
        this.finishActivity = finish;
        this.state = context;
    }

    public final boolean finishActivity;
    public final HomeState state;

    @Override
    public final void run() {
        if (finishActivity) {
            ((BaseActivity) state.owner).finish();
        } else {
            state.loadEvent.fire();
        }
    }
}
