/*
 * Covers the older start screen. Without consent it opens the privacy screen, and with a saved
 * user it refreshes that user and moves to MainActivity, even when the server can't be reached.
 * The PrivacyPolicy flag saved under eightfantry decides which path the start takes. next, used
 * across the activity tests, takes the next started Intent and asserts its target class. close
 * clears the api.v30.url property, so the unreachable address set in one test can't leak into
 * another.
 */
package com.jalroto.jalroto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dream.login.activity.LoginActivityTest;
import com.jalroto.jalroto.R;
import com.jalroto.jalroto.app.BaseApplication;
import com.jalroto.jalroto.util.SharedPreferenceUtil;

import app.user.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import testing.Robo;

/** The older generation's start: the privacy consent, the login buttons, and a start with a saved user. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    @After
    public void close() {
        System.clearProperty("api.v30.url");
        Robo.closeAll();
    }

    static Intent start() {
        return new Intent(RuntimeEnvironment.getApplication(), StartActivity.class);
    }

    /** Its next screen, checked by class. */
    static Intent next(android.app.Activity from, Class<?> expected) {
        // getNextStartedActivity removes the Intent it returns, so each call moves on to the
        // following start. When nothing was started, the next line fails with an exception rather
        // than an assertion.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void agreeThenLogInByEmailOpensMain() throws Exception {
        Robo.server();
        LoginActivityTest.account("old-email@example.com", "secret123");
        // With consent saved as false, the start sends the user to the privacy screen first.
        SharedPreferenceUtil.save("eightfantry", "PrivacyPolicy", false);
        StartActivity first = Robo.open(StartActivity.class, start());
        PrivacyPolicyActivity privacy = Robo.open(PrivacyPolicyActivity.class, next(first, PrivacyPolicyActivity.class));
        privacy.findViewById(R.id.tvOk).performClick();
        StartActivity start = Robo.open(StartActivity.class, next(privacy, StartActivity.class));
        // Agreeing reopens the start, and one second of main-looper time lets its delayed work
        // show the login buttons.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(start.findViewById(R.id.btn_start_activity_email).isShown());
        start.findViewById(R.id.btn_start_activity_email).performClick();

        RegisterLoginActivity login = Robo.open(RegisterLoginActivity.class, next(start, RegisterLoginActivity.class));
        ((EditText) login.findViewById(R.id.et_login_email)).setText("old-email@example.com");
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("secret123");
        login.findViewById(R.id.ivPrivateCheck).performClick();
        login.findViewById(R.id.tv_login).performClick();
        Robo.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        next(login, MainActivity.class);
        // The application now holds the signed-in user with the account's email.
        assertEquals("old-email@example.com", BaseApplication.getInstance().user_info.getEmail());
    }

    @Test
    public void startWithASavedUserRefreshesItAndOpensMain() throws Exception {
        Robo.server();
        UserInfo user = Robo.signInOld("old-saved@example.com");
        SharedPreferenceUtil.save("eightfantry", "PrivacyPolicy", true);
        StartActivity start = Robo.open(StartActivity.class, start());
        // An email appearing shows that the refresh from the server has replaced the saved user's
        // data. The token must stay the one that was saved.
        Robo.idleUntil(() -> BaseApplication.getInstance().user_info.getEmail() != null);
        assertEquals("old-saved@example.com", BaseApplication.getInstance().user_info.getEmail());
        assertEquals(user.token, BaseApplication.getInstance().user_info.getToken());
        // The move to MainActivity runs after a delay, hence one more second of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        next(start, MainActivity.class);
        assertTrue(start.isFinishing());
    }

    @Test
    public void startWithASavedUserOpensMainWhenTheServerCannotBeReached() throws Exception {
        Robo.server();
        Robo.signInOld("old-offline@example.com");
        SharedPreferenceUtil.save("eightfantry", "PrivacyPolicy", true);
        // Points the API at a loopback port with nothing listening, so the refresh fails.
        System.setProperty("api.v30.url", "http://127.0.0.1:1/v30");
        StartActivity start = Robo.open(StartActivity.class, start());
        // Each poll advances the main looper a second, so the work delayed after the failed
        // refresh can run until the start opens MainActivity.
        Robo.idleUntil(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return shadowOf(start).peekNextStartedActivity() != null;
        });
        next(start, MainActivity.class);
    }
}
