/*
 * Looks up the registered HomeCallback when run and asks it to refresh the home screen.
 */
package com.dream.home.presenter;

import app.listener.ComponentRegistry;
import app.listener.HomeCallback;

public final class RefreshUserRunnable implements Runnable {
    @Override
    public final void run() {
        ComponentRegistry.get(HomeCallback.class).onHomeRefresh();
    }
}
