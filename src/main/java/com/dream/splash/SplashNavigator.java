package com.dream.splash;

import android.content.Intent;

import app.listener.AgreementListener;
import app.listener.ComponentRegistry;
import app.listener.IntentProvider;
import app.user.UserSessionManager;

import com.dream.login.activity.LoginActivity;

/**
 * After the consent: home for a signed-in user, the login otherwise.
 */
public final class SplashNavigator implements AgreementListener {
    @Override
    public final void onAgree(SplashActivity activity) {
        // The session store holds a user once it has an id (see UserSessionManager.loadUserInfo).
        if (UserSessionManager.SingletonHolder.INSTANCE.getUser().uid != 0) {
            ComponentRegistry.get(IntentProvider.class).onPrepare(activity);
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
        activity.finish();
    }

    @Override
    public final Class getKey() {
        return AgreementListener.class;
    }
}
