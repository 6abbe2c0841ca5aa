/*
 * Signs in with Robo.signInOld, opens MineSettingActivity, clicks its about row and opens
 * AboutActivity from the intent that click started, then checks the version label's text.
 */
package com.jalroto.jalroto.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.jalroto.jalroto.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Robo;

/** The older About page, opened from the older settings. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    @After
    public void close() {
        Robo.closeAll();
    }

    @Test
    public void aboutShowsTheVersion() throws Exception {
        // The test server is started before signing in, since the sign-in goes through it.
        Robo.server();
        Robo.signInOld("old-about@example.com");
        MineSettingActivity settings = Robo.open(MineSettingActivity.class, null);
        settings.findViewById(R.id.rl_activity_setting_about).performClick();
        AboutActivity about = Robo.open(AboutActivity.class, shadowOf(settings).getNextStartedActivity());
        // The version must match exactly, including the space after the V.
        assertEquals("V 3.2", ((TextView) about.findViewById(R.id.textView6)).getText().toString());
    }
}
