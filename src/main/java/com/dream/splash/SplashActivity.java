package com.dream.splash;

import android.os.Bundle;

import app.base2.BaseActivity;
import app.ui.action.ClickDispatcher;

import com.jalroto.jalroto.R;
import com.tencent.mmkv.MMKV;

import privacy.PrivacyFragment;

/**
 * The launcher. Until the privacy terms are agreed it shows the consent over the splash; once they are,
 * it leads into the app through the AgreementListener.
 */
public class SplashActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (MMKV.defaultMMKV().decodeBool("privacy_agreed", false)) {
            enter();
        } else if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new PrivacyFragment())
                    .commit();
        }
    }

    /**
     * Hands the splash to the AgreementListener, which opens home or the login and finishes it.
     */
    public final void enter() {
        new ClickDispatcher(16, this).onClick(getWindow().getDecorView());
    }
}
