/*
 * Robolectric tests for the settings hub and the pages its rows open. Each test signs in against
 * the Robo server, opens SettingActivity either directly or through the me tab, and clicks a row.
 * It then checks the next started intent recorded by Robolectric, the values stored in MMKV, or
 * the toast and fragment state. The font test reads the resulting font scale from a freshly opened
 * screen. The about test changes the server's static release data and sets it back at the end.
 */
package com.dream.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dream.blacklist.activity.BlacklistActivity;
import com.dream.homeframe.HomeFrameActivity;
import com.dream.login.activity.LoginActivity;
import com.jalroto.jalroto.R;
import com.tencent.mmkv.MMKV;

import app.bottomsheet.ContentBottomSheetFragment;
import app.user.UserSessionManager;
import passcode.RecommendFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testing.Robo;

/** The settings hub reached from the me tab and its rows: log out, font size, about, black list, rating, recommend. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @After
    public void close() {
        Robo.closeAll();
    }

    @Test
    public void meTabSettingsLogsOut() throws Exception {
        Robo.server();
        Robo.signIn("logout@example.com");
        HomeFrameActivity home = Robo.open(HomeFrameActivity.class, null);
        home.findViewById(R.id.me).performClick();
        // The tab switch completes asynchronously, so the test waits until the me tab is added and
        // visible before using its view.
        Robo.idleUntil(() -> Robo.tab(home, "me") != null && Robo.tab(home, "me").isVisible());
        Robo.tab(home, "me").getView().findViewById(R.id.setting).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());

        SettingActivity settings = Robo.open(SettingActivity.class, next);
        settings.findViewById(R.id.exit).performClick();
        next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Logging out clears the session (uid 0) and the stored login_info. It also finishes both
        // the settings screen and the home screen beneath it.
        assertEquals(0, UserSessionManager.SingletonHolder.INSTANCE.loadUserInfo().uid);
        assertNull(MMKV.defaultMMKV().decodeString("login_info"));
        assertTrue(settings.isFinishing());
        assertTrue(home.isFinishing());
    }

    @Test
    public void fontSizeIsChosenAndApplied() throws Exception {
        Robo.server();
        Robo.signIn("font@example.com");
        // Starts from the default size, so the later reads do not depend on an earlier test.
        MMKV.defaultMMKV().encode("font_size", 0);
        SettingActivity settings = Robo.open(SettingActivity.class, null);
        settings.findViewById(R.id.edit_font).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(SettingFontActivity.class.getName(), next.getComponent().getClassName());

        SettingFontActivity font = Robo.open(SettingFontActivity.class, next);
        // Tapping the large option stores 1 under font_size.
        font.findViewById(R.id.font_large_iv).performClick();
        assertEquals(1, MMKV.defaultMMKV().decodeInt("font_size", 0));
        // the screens come up large from now on
        font = Robo.open(SettingFontActivity.class, null);
        assertEquals(1.2f, font.getResources().getConfiguration().fontScale, 0.001f);

        font.findViewById(R.id.font_default_iv).performClick();
        assertEquals(0, MMKV.defaultMMKV().decodeInt("font_size", 1));
        // After going back to the default, a new screen's font scale is 1.0 again.
        assertEquals(1.0f, Robo.open(SettingActivity.class, null).getResources().getConfiguration().fontScale, 0.001f);
    }

    @Test
    public void aboutChecksForANewVersion() throws Exception {
        Robo.server();
        Robo.signIn("about@example.com");
        // Sets the server's release to version code 0 with no URL, which the about page reports as
        // no newer version.
        server.DreamServer.publishRelease(0, null, null, null);
        SettingActivity settings = Robo.open(SettingActivity.class, null);
        settings.findViewById(R.id.about).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());

        AboutActivity about = Robo.open(AboutActivity.class, next);
        // Clears earlier toasts, so the wait below ends only on a toast from this click.
        ShadowToast.reset();
        about.findViewById(R.id.new_version).performClick();
        Robo.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(about.getString(R.string.no_newer_version), ShadowToast.getTextOfLatestToast());

        // Publishes a release with a higher version code and a download URL.
        server.DreamServer.publishRelease(90, "9.0", "https://dl.example/dream-9.apk", "a newer release");
        about.findViewById(R.id.new_version).performClick();
        // peek leaves the intent queued, so the next line can still take it.
        Robo.idleUntil(() -> shadowOf(about).peekNextStartedActivity() != null);
        Intent download = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://dl.example/dream-9.apk", download.getDataString());
        // The release data is static on the server, so it is set back here to stay out of later
        // tests.
        server.DreamServer.publishRelease(0, null, null, null);
    }

    @Test
    public void theOtherRowsOpenTheirPages() throws Exception {
        Robo.server();
        Robo.signIn("rows@example.com");
        SettingActivity settings = Robo.open(SettingActivity.class, null);
        settings.findViewById(R.id.black_list).performClick();
        assertEquals(BlacklistActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        settings.findViewById(R.id.support).performClick();
        // The rating row opens the store's market URI for this app's package name.
        assertEquals("market://details?id=" + settings.getPackageName(), shadowOf(settings).getNextStartedActivity().getDataString());

        settings.findViewById(R.id.recommend).performClick();
        // The recommend row shows a bottom sheet fragment whose content is a RecommendFragment.
        // The test polls because adding the fragment completes asynchronously.
        Robo.idleUntil(() -> {
            for (Fragment fragment : settings.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ContentBottomSheetFragment
                        && ((ContentBottomSheetFragment) fragment).content instanceof RecommendFragment) {
                    return true;
                }
            }
            return false;
        });

        settings.findViewById(R.id.about).performClick();
        AboutActivity about = Robo.open(AboutActivity.class, shadowOf(settings).getNextStartedActivity());
        about.findViewById(R.id.our_mission).performClick();
        assertEquals(MissionActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }
}
