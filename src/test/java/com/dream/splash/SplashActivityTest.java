/*
 * Drives SplashActivity through Robolectric under three stored states and checks which activity it
 * starts next: no consent, consent with a saved user, and consent with a user whose token the Robo
 * server rejects. That state lives in the default MMKV store and in UserSessionManager, so each
 * test writes it before the activity is built. The third test meets the rejected token through the
 * home screen first, then builds a fresh splash to show that the sign-out was stored and outlasts
 * that screen.
 */
package com.dream.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.dream.homeframe.HomeFrameActivity;
import com.dream.login.activity.LoginActivity;
import com.jalroto.jalroto.R;
import com.tencent.mmkv.MMKV;

import app.user.UserInfo;
import app.user.UserSessionManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import testing.Robo;

/** The start: the consent (both buttons readable) on a first start, then login without a user and home with one. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Runs after every test so the activities and server each test opens through Robo are closed
     * before the next test.
     */
    @After
    public void close() {
        Robo.closeAll();
    }

    @Test
    public void firstStartShowsConsentAndAgreeingOpensLogin() {
        // Saving null removes any saved user; the consent flag is not written here, so this test
        // depends on it being absent when the test starts.
        UserSessionManager.saveUserInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView agree = splash.findViewById(R.id.agree);
        TextView disagree = splash.findViewById(R.id.disagree);
        assertTrue(agree.isShown() && disagree.isShown());
        // The agree button's background is its tint for the current drawable state, with 0 as the
        // fallback when the list has no match; ColorUtils.calculateContrast throws on a background
        // that is not opaque, and a ratio above 3 is required.
        assertTrue(ColorUtils.calculateContrast(agree.getCurrentTextColor(), agree.getBackgroundTintList().getColorForState(agree.getDrawableState(), 0)) > 3);
        // The disagree button is measured against plain white, so the test assumes it is drawn on
        // a white background.
        assertTrue(ColorUtils.calculateContrast(disagree.getCurrentTextColor(), Color.WHITE) > 3);
        agree.performClick();
        // Idling runs what the click posted, so the stored flag and the started intent can be read
        // after it.
        ShadowLooper.idleMainLooper();
        // "privacy_agreed" is the same key the other two tests write directly to skip the consent
        // dialog.
        assertTrue(MMKV.defaultMMKV().decodeBool("privacy_agreed", false));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void agreedStartWithSavedUserOpensHome() {
        // With consent already stored, the splash goes straight to routing.
        MMKV.defaultMMKV().encode("privacy_agreed", true);
        UserInfo user = new UserInfo();
        // Only uid is set; 7 is nonzero, unlike the 0 the third test reads back after sign-out.
        user.uid = 7;
        UserSessionManager.saveUserInfo(user);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeFrameActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void expiredTokenSignsOutSoTheNextStartOpensLogin() throws Exception {
        Robo.server();
        MMKV.defaultMMKV().encode("privacy_agreed", true);
        UserInfo user = Robo.signIn("expired@example.com");
        // Overwriting the token after a real sign-in leaves a saved user the server can no longer
        // match.
        user.token = "a token the server no longer knows";
        UserSessionManager.saveUserInfo(user);
        // Reset so the latest toast read below can only come from the request that follows.
        ShadowToast.reset();
        // Clicking the me tab on home sends a request with the stale token.
        Robo.open(HomeFrameActivity.class, null).findViewById(R.id.me).performClick();
        // Removal of "login_info" from MMKV is the stored sign-out the test waits for.
        Robo.idleUntil(() -> MMKV.defaultMMKV().decodeString("login_info") == null);
        // loadUserInfo still returns an object after sign-out, with uid back to 0.
        assertEquals(0, UserSessionManager.SingletonHolder.INSTANCE.loadUserInfo().uid);
        assertEquals("token\u5df2\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55", ShadowToast.getTextOfLatestToast());

        // Consent is still stored, so only the sign-out can make this new splash choose login.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
