/*
 * Tests the private lock: turning it on and off in the settings, choosing a delay, and the
 * LockActivity that covers the app when it returns to the front. The code is keyed in through the
 * number pad view ids listed in DIGITS. Lock access depends on a subscription flag that the tests
 * set locally, and the tests reset AppState.startedCount to 0 so that opening a screen counts as
 * coming back to the front. The local open() keeps the ActivityController rather than only the
 * activity, so a test can recreate a screen. It also registers the controller in Robo.opened,
 * where Robo.closeAll tears it down.
 */
package com.dream.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.dream.homeframe.HomeFrameActivity;
import com.dream.login.activity.LoginActivity;
import com.jalroto.jalroto.R;
import com.tencent.mmkv.MMKV;

import app.core.AppState;
import app.lock.PrivateLockManager;
import app.user.UserInfo;
import app.user.UserSessionManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import testing.Robo;

/** The private lock: set in the settings, asked for when the app comes back to the front. */
@RunWith(RobolectricTestRunner.class)
public class LockActivityTest {
    /**
     * Indexed by digit value, so DIGITS[3] is the id of the 3 key.
     */
    private static final int[] DIGITS = {R.id.number_0, R.id.number_1, R.id.number_2, R.id.number_3, R.id.number_4,
            R.id.number_5, R.id.number_6, R.id.number_7, R.id.number_8, R.id.number_9};

    private <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so it is on show when
        // returned.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Registering the controller lets Robo.closeAll stop and destroy this activity in the
        // @After hook.
        Robo.opened.add(controller);
        return controller;
    }

    @After
    public void close() {
        Robo.closeAll();
    }

    private static void tap(Activity activity, String digits) {
        for (char digit : digits.toCharArray()) {
            // The digit's char minus '0' gives its index, so '7' maps to 7. Any character other
            // than '0' to '9' falls outside 0..9 and throws.
            activity.findViewById(DIGITS[digit - '0']).performClick();
        }
    }

    /** A subscriber: the lock is a VIP function (set here by the test alone; no payment completes). */
    private static void signInSubscriber(String account) throws Exception {
        // Signs in anew each time it is called, so a second call within one test switches the
        // session to another account.
        Robo.server();
        UserInfo user = Robo.signIn(account);
        // Marks the account as subscribed on the client only, which is what unlocks the lock
        // settings in these tests.
        user.subscription = 1;
        // Saves the changed UserInfo so the screens read the subscription flag when they load the
        // session.
        UserSessionManager.saveUserInfo(user);
    }

    @Test
    public void lockIsSetInSettingsAndAskedForOnReturn() throws Exception {
        signInSubscriber("lock@example.com");
        AppState.startedCount = 0; // no screen of an earlier test is on show
        SettingActivity settings = open(SettingActivity.class, null).get();
        settings.findViewById(R.id.edit_lock_rl).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(SettingLockActivity.class.getName(), next.getComponent().getClassName());

        SettingLockActivity lockSettings = open(SettingLockActivity.class, next).get();
        lockSettings.findViewById(R.id.open_lock_iv).performClick();
        next = shadowOf(lockSettings).getNextStartedActivity();
        assertEquals(SettingLockPasswordActivity.class.getName(), next.getComponent().getClassName());

        SettingLockPasswordActivity setPassword = open(SettingLockPasswordActivity.class, next).get();
        // on the tests' small screen the keypad scrolls, its last row at its height
        assertEquals(64, setPassword.findViewById(R.id.number_delete).getHeight());
        // The first four digits are the new code and the second four confirm it. A matching pair
        // finishes the screen and stores the code.
        tap(setPassword, "1234");
        tap(setPassword, "1234");
        assertTrue(setPassword.isFinishing());
        assertEquals("1234", PrivateLockManager.getLockPassword());

        // the app goes to the background and comes back: the lock screen covers it
        Robo.closeAll();
        // No screen is left on show after closeAll, so opening home counts as a return to the
        // front and starts the lock screen.
        HomeFrameActivity home = open(HomeFrameActivity.class, null).get();
        next = shadowOf(home).getNextStartedActivity();
        assertEquals(LockActivity.class.getName(), next.getComponent().getClassName());

        LockActivity lock = open(LockActivity.class, next).get();
        // The forgot-password link must be laid out with a visible height, not squeezed off
        // screen.
        assertTrue(lock.findViewById(R.id.forget_pw_tv).getHeight() > 0);
        // back does not leave it
        assertTrue(lock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // A wrong code leaves the lock screen open.
        tap(lock, "4321");
        assertFalse(lock.isFinishing());
        // The escaped message must appear in the tips view after the wrong code.
        assertEquals("\u5bc6\u7801\u9519\u8bef", ((TextView) lock.findViewById(R.id.lock_tips_tv)).getText().toString());
        tap(lock, "1234");
        assertTrue(lock.isFinishing());
    }

    @Test
    public void aScreenRebuiltForAConfigurationChangeIsNoReturn() throws Exception {
        signInSubscriber("rebuilt-lock@example.com");
        // Stores the code directly, skipping the settings screens this test does not exercise.
        PrivateLockManager.saveLockPassword("2580");
        AppState.startedCount = 0; // no screen of an earlier test is on show
        ActivityController<SettingActivity> settings = open(SettingActivity.class, null);
        // With the count at 0, the first start of a screen asks for the lock.
        assertEquals(LockActivity.class.getName(), shadowOf(settings.get()).getNextStartedActivity().getComponent().getClassName());
        // turned, or its font size changed: the screen is rebuilt, the app stays in the front
        settings.recreate();
        // A recreated screen must not start the lock again, so no further intent is queued.
        assertNull(shadowOf(settings.get()).getNextStartedActivity());
    }

    @Test
    public void lockIsForSubscribersAndAMismatchOrAWrongPasswordChangesNothing() throws Exception {
        Robo.server();
        UserInfo user = Robo.signIn("nolock@example.com");
        // Clears earlier dialogs, so getLatestDialog returns only one shown in this test.
        ShadowDialog.reset();
        SettingActivity settings = open(SettingActivity.class, null).get();
        settings.findViewById(R.id.edit_lock_rl).performClick();
        // For a non-subscriber, tapping the lock row starts no screen and shows a dialog instead.
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.open_vip));

        signInSubscriber("mismatch@example.com");
        SettingLockPasswordActivity setPassword = open(SettingLockPasswordActivity.class, null).get();
        tap(setPassword, "1234");
        // The second entry differs from the first, so nothing is stored and the password reads as
        // an empty string.
        tap(setPassword, "5678");
        assertFalse(setPassword.isFinishing());
        assertEquals("", PrivateLockManager.getLockPassword());
        // it starts over: a matching pair now sets it
        tap(setPassword, "2468");
        tap(setPassword, "2468");
        assertTrue(setPassword.isFinishing());

        // turning the lock off asks for the password
        SettingLockActivity lockSettings = open(SettingLockActivity.class, null).get();
        // With the lock already on, the toggle opens the password screen to confirm turning it
        // off.
        lockSettings.findViewById(R.id.open_lock_iv).performClick();
        Intent next = shadowOf(lockSettings).getNextStartedActivity();
        SettingLockPasswordActivity turnOff = open(SettingLockPasswordActivity.class, next).get();
        // A wrong code neither finishes the screen nor clears the stored password.
        tap(turnOff, "1111");
        assertFalse(turnOff.isFinishing());
        assertEquals("2468", PrivateLockManager.getLockPassword());
        tap(turnOff, "2468");
        assertTrue(turnOff.isFinishing());
        // A correct code turns the lock off, and the stored lock model is removed entirely.
        assertEquals(null, PrivateLockManager.getLockModel());
    }

    @Test
    public void aForgottenLockPasswordLogsOut() throws Exception {
        signInSubscriber("forgot@example.com");
        PrivateLockManager.saveLockPassword("1357");
        // Opened without an intent, as if the lock had just come up.
        LockActivity lock = open(LockActivity.class, null).get();
        lock.findViewById(R.id.forget_pw_tv).performClick();
        // Confirming the forgot-password dialog signs the user out.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        Intent next = shadowOf(lock).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // A uid of 0 marks the session as signed out.
        assertEquals(0, UserSessionManager.SingletonHolder.INSTANCE.loadUserInfo().uid);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void aLockDelayLetsAShortAbsencePass() throws Exception {
        signInSubscriber("delay@example.com");
        PrivateLockManager.saveLockPassword("8642");
        AppState.startedCount = 0; // no screen of an earlier test is on show
        SettingLockActivity lockSettings = open(SettingLockActivity.class, null).get();
        lockSettings.findViewById(R.id.need_lock_rl).performClick();
        Intent next = shadowOf(lockSettings).getNextStartedActivity();
        assertEquals(SettingLockEfficientTimeActivity.class.getName(), next.getComponent().getClassName());
        SettingLockEfficientTimeActivity delay = open(SettingLockEfficientTimeActivity.class, next).get();
        // Choosing the five-minute row writes 5 into the stored model's time.
        delay.findViewById(R.id.time_5_rl).performClick();
        assertEquals(5, PrivateLockManager.getLockModel().time);
        // Each getNextStartedActivity call removes one queued intent. The loop drains the lock
        // requests made while these screens came up, so later null checks see only new intents.
        while (shadowOf(delay).getNextStartedActivity() != null) {
            // the lock asked for as these screens came up, with no delay yet
        }

        // away for a moment: no lock
        Robo.closeAll();
        // The stored last time is still recent, within the 5-minute delay, so no lock is asked
        // for.
        SettingActivity settings = open(SettingActivity.class, null).get();
        assertNull(shadowOf(settings).getNextStartedActivity());

        // away for more than five minutes: the lock screen
        Robo.opened.get(0).pause().stop().destroy();
        Robo.opened.clear();
        // The lock data is kept in MMKV under a key suffixed with the user id.
        String key = "KEY_PRIVATE_LOCK" + UserSessionManager.SingletonHolder.INSTANCE.loadUserInfo().userId;
        // Rewrites the stored JSON's lastTime to 6 × 60 × 1000 = 360000 ms ago. That is past the
        // 5-minute delay, so the next screen counts as a long absence.
        MMKV.defaultMMKV().encode(key, MMKV.defaultMMKV().decodeString(key)
                .replaceAll("\"lastTime\":\\d+", "\"lastTime\":" + (System.currentTimeMillis() - 6 * 60 * 1000)));
        settings = open(SettingActivity.class, null).get();
        assertEquals(LockActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
