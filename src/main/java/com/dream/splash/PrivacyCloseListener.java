package com.dream.splash;

import android.app.Activity;

import app.core.AppState;
import app.listener.OnCloseListener;

import com.jalroto.jalroto.app.BaseApplication;

/**
 * The privacy consent was agreed: what waited for it starts now, and the splash goes on into the app.
 */
public final class PrivacyCloseListener implements OnCloseListener {
    @Override
    public final void onClose() {
        BaseApplication.getInstance().init();
        Activity activity = AppState.getTopActivity();
        if (activity instanceof SplashActivity) {
            ((SplashActivity) activity).enter();
        }
    }

    @Override
    public final Class getKey() {
        return OnCloseListener.class;
    }
}
