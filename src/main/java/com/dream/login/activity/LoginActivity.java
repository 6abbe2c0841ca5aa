/*
 * Hosts LoginContainerFragment, choosing the dark or light login theme from the night-mode bits of
 * the current configuration.
 */
package com.dream.login.activity;

import app.account.ui.LoginContainerFragment;
import app.base2.SingleFragmentActivity;
import app.core.ScreenMetrics;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.jalroto.jalroto.R;

public class LoginActivity extends SingleFragmentActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        boolean isDark = false;
        try {
            isDark = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        } catch (Exception ignore) {
        }
        // The theme is applied before super.onCreate so views built during creation use it; a
        // failed configuration read leaves isDark false and the light theme.
        if (isDark) {
            setTheme(R.style.Login_Dark);
        } else {
            setTheme(R.style.Login);
        }
        super.onCreate(bundle);
        ScreenMetrics.setLightStatusBar(getWindow(), true);
    }

    @Override
    public final Fragment createFragment() {
        return new LoginContainerFragment();
    }
}
