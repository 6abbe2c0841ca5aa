/*
 * Robolectric tests for LoginActivity and NationSelectActivity. Each test starts the server,
 * clears the saved user with UserSessionManager.saveUserInfo(null), builds the login activity, and
 * finds its pages as child fragments, by tag, of the fragment in android.R.id.content. Helpers
 * type into the edit_frame_et inside a form frame, register an account through calls 10005 then
 * 10001 using the code the server issued, and assert that a refused click shows a toast but opens
 * no dialog and starts no activity. Successful flows end with HomeFrameActivity started and the
 * user held by UserSessionManager, checked against the server through call 10003 where needed.
 */
package com.dream.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dream.homeframe.HomeFrameActivity;
import com.google.gson.JsonObject;
import com.jalroto.jalroto.R;

import app.user.UserSessionManager;
import testing.Robo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The account screens as the start opens them: log in, register, reset the password, pick a country code. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Each form field is a frame whose EditText has the id edit_frame_et, so the lookup goes from
     * the frame to the inner text. Setting the text is what turns the submit buttons on or off in
     * the later tests.
     */
    static void type(View page, int frame, String text) {
        ((EditText) page.findViewById(frame).findViewById(R.id.edit_frame_et)).setText(text);
    }

    /** The page of the login screen that shows under the tag (login, register, reset_password, set_nickname). */
    static View page(LoginActivity activity, String tag) {
        // Pages are children of the fragment in android.R.id.content, so they are looked up in its
        // child manager, not the activity's.
        Fragment container = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Idling first lets any pending page switch commit before the page is looked up by tag.
        ShadowLooper.idleMainLooper();
        Fragment page = container.getChildFragmentManager().findFragmentByTag(tag);
        assertTrue(tag + " shows", page != null && !page.isHidden());
        return page.requireView();
    }

    /** An account that the stand-in server holds, registered by its code. */
    public static void account(String account, String password) throws Exception {
        // 10005 asks for a code to be sent to the account; 10001 then registers with that code and
        // the password. issuedCode is read after 10005, so it returns the code just sent. A null
        // token is passed because neither call needs a session.
        JsonObject body = new JsonObject();
        body.addProperty("send_to", account);
        Robo.call(null, "10005", body);
        body = new JsonObject();
        body.addProperty("account", account);
        body.addProperty("vcode", server.DreamServer.issuedCode(account));
        body.addProperty("password", password);
        Robo.call(null, "10001", body);
    }

    @Test
    public void logInWithPhoneAndPasswordOpensHome() throws Exception {
        Robo.server();
        account("13800000001", "secret12");
        // The account was made through direct calls, so the session is cleared to start the screen
        // with no saved user.
        UserSessionManager.saveUserInfo(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View page = page(login, "login");
        // on the tests' small screen (320x470dp) the form scrolls in its two thirds of the screen
        assertTrue(page.findViewById(R.id.register).getHeight() > 0);
        type(page, R.id.account, "13800000001");
        type(page, R.id.password, "secret12");
        // The privacy box must be ticked; the later check tests show that login is refused without
        // it.
        page.findViewById(R.id.privacy).performClick();
        page.findViewById(R.id.login).performClick();
        Robo.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeFrameActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000001", UserSessionManager.instance.getUser().phone);
        assertTrue(login.isFinishing());
        // After login the user's uid, as a string, is stored as "alias" in the "getui"
        // preferences.
        assertEquals(String.valueOf(UserSessionManager.instance.getUser().uid),
                login.getSharedPreferences("getui", 0).getString("alias", null));
    }

    @Test
    public void registerWithPhoneAndCodeThenSetTheNicknameOpensHome() throws Exception {
        Robo.server();
        UserSessionManager.saveUserInfo(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        page(login, "login").findViewById(R.id.register).performClick();
        View page = page(login, "register");
        type(page, R.id.register_account, "13800000002");
        page.findViewById(R.id.send_verify_code).performClick();
        // The code is issued asynchronously after the click, so the test waits until the server
        // holds one for this number.
        Robo.idleUntil(() -> server.DreamServer.issuedCode("13800000002") != null);
        type(page, R.id.verify_code, server.DreamServer.issuedCode("13800000002"));
        type(page, R.id.password, "secret12");
        page.findViewById(R.id.privacy).performClick();
        page.findViewById(R.id.register).performClick();
        // A non-zero uid is the sign that registration succeeded and the user was saved locally.
        Robo.idleUntil(() -> UserSessionManager.instance.getUser().uid != 0);
        String token = UserSessionManager.instance.getUser().token;
        // Registering by phone stores the prefix "+86", the one the login page shows when nothing
        // else has been picked.
        assertEquals("+86", Robo.call(token, "10003", new JsonObject()).get("prefix").getAsString());
        page = page(login, "set_nickname");
        ((EditText) page.findViewById(R.id.nickname)).setText("Dreamer2");
        page.findViewById(R.id.confirm).performClick();
        Robo.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeFrameActivity.class.getName(), next.getComponent().getClassName());
        // The nickname is checked in two places: on the server through 10003 and in the local
        // user.
        assertEquals("Dreamer2", Robo.call(token, "10003", new JsonObject()).get("user_name").getAsString());
        assertEquals("Dreamer2", UserSessionManager.instance.getUser().userName);
    }

    @Test
    public void resetThePasswordByEmailWithACodeReturnsToLoginWhereTheNewOneLogsIn() throws Exception {
        Robo.server();
        account("reset@dream.example", "oldpass12");
        UserSessionManager.saveUserInfo(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        page(login, "login").findViewById(R.id.forget_password).performClick();
        View page = page(login, "reset_password");
        assertTrue(login.findViewById(R.id.reset_pw_title).isShown());
        // Switches the reset page from phone to email input.
        page.findViewById(R.id.reset_pw_email).performClick();
        type(page, R.id.reset_pw_email_et, "reset@dream.example");
        // account() already left a code for this address, so the test keeps it and waits for a
        // different one instead of just a non-null one.
        String old = server.DreamServer.issuedCode("reset@dream.example");
        page.findViewById(R.id.send_verify_code).performClick();
        Robo.idleUntil(() -> !java.util.Objects.equals(server.DreamServer.issuedCode("reset@dream.example"), old));
        type(page, R.id.verify_code, server.DreamServer.issuedCode("reset@dream.example"));
        type(page, R.id.password, "newpass12");
        type(page, R.id.password_repeat, "newpass12");
        page.findViewById(R.id.reset_and_login).performClick();
        // The success toast is the signal to stop waiting. No activity starts, because reset
        // returns to the login page, not to home.
        Robo.idleUntil(() -> login.getString(R.string.reset_success).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        page = page(login, "login");
        // change_input switches the login page to email input, so login_email_et becomes the
        // account field.
        page.findViewById(R.id.change_input).performClick();
        type(page, R.id.login_email_et, "reset@dream.example");
        type(page, R.id.password, "newpass12");
        page.findViewById(R.id.privacy).performClick();
        page.findViewById(R.id.login).performClick();
        Robo.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(HomeFrameActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("reset@dream.example", UserSessionManager.instance.getUser().email);
    }

    @Test
    public void pickACountryCodeBySearchReturnsItToTheLoginPage() throws Exception {
        Robo.server();
        UserSessionManager.saveUserInfo(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View page = page(login, "login");
        page.findViewById(R.id.prefix_ll).performClick();
        Intent asked = shadowOf(login).getNextStartedActivity();
        assertEquals(NationSelectActivity.class.getName(), asked.getComponent().getClassName());

        NationSelectActivity nations = Robolectric.buildActivity(NationSelectActivity.class, asked).setup().get();
        RecyclerView all = nations.findViewById(R.id.recycler_view_all);
        Robo.idleUntil(() -> all.getAdapter().getItemCount() > 20);
        View sidebar = nations.findViewById(R.id.sidebar);
        // Splitting the sidebar's height into 27 equal slots, 9.5/27 is the centre of slot 9 when
        // counting from 0, which the test expects to be the letter J.
        float letterJ = sidebar.getHeight() * 9.5f / 27;
        // A single ACTION_DOWN at x=1 is enough for the sidebar to scroll the list to that letter.
        sidebar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, letterJ, 0));
        ShadowLooper.idleMainLooper();
        int first = ((LinearLayoutManager) all.getLayoutManager()).findFirstVisibleItemPosition();
        // After the jump, the first visible row carries the J letter header.
        assertEquals("J", ((TextView) all.findViewHolderForAdapterPosition(first).itemView.findViewById(R.id.nation_letter)).getText().toString());
        // The search header is in adapter row 0, so the list is scrolled back and idled so that
        // row is bound before the click.
        all.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        all.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.header_search).performClick();
        assertTrue(nations.findViewById(R.id.search_input).isShown());
        ((EditText) nations.findViewById(R.id.search_input)).setText("+81");
        RecyclerView found = nations.findViewById(R.id.recycler_view_select);
        ShadowLooper.idleMainLooper();
        // Searching "+81" leaves exactly one entry in the result list.
        assertEquals(1, found.getAdapter().getItemCount());
        // Clicking the result finishes the nation screen with RESULT_OK.
        found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.child_rl).performClick();
        assertTrue(nations.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(nations).getResultCode());

        // The nation screen was built separately, so its result code and intent are handed to
        // login by hand, as the system would deliver them.
        shadowOf(login).receiveResult(asked, shadowOf(nations).getResultCode(), shadowOf(nations).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertEquals("+81", ((TextView) page.findViewById(R.id.phone_prefix)).getText().toString());
    }

    @Test
    public void registerPagePicksItsOwnCodeRegistersByEmailAndSkipsTheNickname() throws Exception {
        Robo.server();
        UserSessionManager.saveUserInfo(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        page(login, "login").findViewById(R.id.register).performClick();
        View page = page(login, "register");
        page.findViewById(R.id.register_prefix_ll).performClick();
        Intent asked = shadowOf(login).getNextStartedActivity();
        assertEquals(NationSelectActivity.class.getName(), asked.getComponent().getClassName());
        // The code travels under "KEY_RESULT". The register page shows it in its own prefix field,
        // while the login page keeps "+86".
        shadowOf(login).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("KEY_RESULT", "+81"));
        ShadowLooper.idleMainLooper();
        assertEquals("+81", ((TextView) page.findViewById(R.id.register_phone_prefix)).getText().toString());
        assertEquals("+86", ((TextView) login.findViewById(R.id.phone_prefix)).getText().toString());

        // register_switch_tv switches registration to email input.
        page.findViewById(R.id.register_switch_tv).performClick();
        assertTrue(page.findViewById(R.id.register_email_et).isShown());
        type(page, R.id.register_email_et, "new@dream.example");
        page.findViewById(R.id.send_verify_code).performClick();
        Robo.idleUntil(() -> server.DreamServer.issuedCode("new@dream.example") != null);
        type(page, R.id.verify_code, server.DreamServer.issuedCode("new@dream.example"));
        type(page, R.id.password, "secret12");
        page.findViewById(R.id.privacy).performClick();
        page.findViewById(R.id.register).performClick();
        Robo.idleUntil(() -> UserSessionManager.instance.getUser().uid != 0);
        JsonObject user = Robo.call(UserSessionManager.instance.getUser().token, "10003", new JsonObject());
        assertEquals("new@dream.example", user.get("email").getAsString());
        // An email registration stores no prefix: the field is either absent or JSON null.
        assertFalse(user.has("prefix") && !user.get("prefix").isJsonNull());

        // Skipping the nickname still opens home and finishes login.
        page(login, "set_nickname").findViewById(R.id.skip).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeFrameActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    /** Clicks the button: the check's message shows, and nothing is sent (no loading dialog) or opened. */
    static void refused(LoginActivity activity, View button, String message) {
        // Resetting both shadows makes the latest toast and dialog come only from this click.
        ShadowToast.reset();
        ShadowDialog.reset();
        // Moves the clock one second ahead before the click, as the tests also do before every
        // other deliberate click.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        button.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loginChecksRefuseBadInputAndSendNothingThenEmailLogsIn() throws Exception {
        Robo.server();
        UserSessionManager.saveUserInfo(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View page = page(login, "login");
        View button = page.findViewById(R.id.login);
        type(page, R.id.password, "secret12");
        page.findViewById(R.id.privacy).performClick();
        // With the account field still empty, the phone check fails first.
        refused(login, button, login.getString(R.string.toast_phone_invalid));
        // "12800000001" has 11 digits but is still refused as a phone number.
        type(page, R.id.account, "12800000001");
        refused(login, button, login.getString(R.string.toast_phone_invalid));
        type(page, R.id.account, "13800000001");
        // "short1" (6 characters) fails the password check, while "secret12" (8 characters) passes
        // it.
        type(page, R.id.password, "short1");
        refused(login, button, login.getString(R.string.toast_password_invalid));
        type(page, R.id.password, "secret12");
        // Unticking privacy disables the button. performClick still runs the click listener, so
        // the privacy toast can be checked.
        page.findViewById(R.id.privacy).performClick();
        assertFalse(button.isEnabled());
        refused(login, button, login.getString(R.string.toast_privacy));
        page.findViewById(R.id.privacy).performClick();
        assertTrue(button.isEnabled());
        page.findViewById(R.id.change_input).performClick();
        assertTrue(page.findViewById(R.id.login_email_et).isShown());
        assertFalse(page.findViewById(R.id.account).isShown());
        type(page, R.id.login_email_et, "not-an-email");
        refused(login, button, login.getString(R.string.toast_email_invalid));
        // In email mode the email, not the phone typed before, is the account.
        account("login@dream.example", "secret12");
        type(page, R.id.login_email_et, "login@dream.example");
        // A second on the clock separates this click from the last refused one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        button.performClick();
        Robo.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals("login@dream.example", UserSessionManager.instance.getUser().email);
    }

    @Test
    public void registerChecksRefuseBadInputAndAWrongCode() throws Exception {
        Robo.server();
        UserSessionManager.saveUserInfo(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        page(login, "login").findViewById(R.id.register).performClick();
        View page = page(login, "register");
        // "123" is refused before any request, so the server issues no code for it.
        type(page, R.id.register_account, "123");
        refused(login, page.findViewById(R.id.send_verify_code), login.getString(R.string.toast_phone_invalid));
        assertNull(server.DreamServer.issuedCode("123"));
        type(page, R.id.register_account, "13800000003");
        TextView send = page.findViewById(R.id.send_verify_code);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        send.performClick();
        // After a successful send, the button disables itself and counts down, starting at "60s".
        Robo.idleUntil(() -> server.DreamServer.issuedCode("13800000003") != null && !send.isEnabled());
        assertEquals("60s", send.getText().toString());
        // Running 61 seconds of the main looper takes the countdown past 60, so the button comes
        // back with the send-again text.
        ShadowLooper.idleMainLooper(61, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(send.isEnabled());
        assertEquals(login.getString(R.string.send_verify_code_again), send.getText().toString());
        // Picks a six-digit code that is sure to differ from the issued one.
        String wrong = server.DreamServer.issuedCode("13800000003").equals("000000") ? "111111" : "000000";
        type(page, R.id.password, "secret12");
        page.findViewById(R.id.privacy).performClick();
        // The code field is still empty, so the code check refuses before the privacy check is
        // reached.
        refused(login, page.findViewById(R.id.register), login.getString(R.string.toast_verify_code_invalid));
        type(page, R.id.verify_code, wrong);
        // With a code now typed, unticking privacy makes the privacy check the one that refuses.
        // The next click ticks the box again.
        page.findViewById(R.id.privacy).performClick();
        refused(login, page.findViewById(R.id.register), login.getString(R.string.toast_privacy));
        page.findViewById(R.id.privacy).performClick();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        page.findViewById(R.id.register).performClick();
        // Waits for the toast carrying the server's reply to the wrong code. The user stays
        // unregistered (uid 0) and the register page stays shown.
        Robo.idleUntil(() -> "\u9a8c\u8bc1\u7801\u9519\u8bef".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, UserSessionManager.instance.getUser().uid);
        assertTrue(page(login, "register").isShown());
    }

    @Test
    public void resetChecksRefuseDifferingPasswordsAndBackReturnsToLogin() throws Exception {
        Robo.server();
        UserSessionManager.saveUserInfo(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        page(login, "login").findViewById(R.id.forget_password).performClick();
        View page = page(login, "reset_password");
        // "secret12" against "secret13" fails the repeat check before anything is sent.
        type(page, R.id.account_reset, "13800000001");
        type(page, R.id.verify_code, "123456");
        type(page, R.id.password, "secret12");
        type(page, R.id.password_repeat, "secret13");
        refused(login, page.findViewById(R.id.reset_and_login), login.getString(R.string.toast_password_repeat_not_same));
        // Back returns from the reset page to the login page and hides the reset title.
        login.findViewById(R.id.back).performClick();
        page(login, "login");
        assertFalse(login.findViewById(R.id.reset_pw_title).isShown());
    }

    @Test
    public void submitButtonsFollowTheSwitchToEmailAndEnableWhenTheEmailIsTypedLast() throws Exception {
        Robo.server();
        UserSessionManager.saveUserInfo(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View page = page(login, "login");
        type(page, R.id.account, "13800000001");
        type(page, R.id.password, "secret12");
        page.findViewById(R.id.privacy).performClick();
        assertTrue(page.findViewById(R.id.login).isEnabled());
        page.findViewById(R.id.change_input).performClick();
        // Switching to email disables login even though the phone and password were valid, until
        // an email is typed.
        assertFalse(page.findViewById(R.id.login).isEnabled());
        type(page, R.id.login_email_et, "a@dream.example");
        assertTrue(page.findViewById(R.id.login).isEnabled());
        page.findViewById(R.id.register).performClick();
        switchToEmailWaitsForTheEmail(page(login, "register"), R.id.register_account, "13800000002",
                R.id.register_switch_tv, R.id.register_email_et, R.id.register);
        // Back returns to the login page, where forget_password leads on to the reset page.
        login.findViewById(R.id.back).performClick();
        page(login, "login").findViewById(R.id.forget_password).performClick();
        switchToEmailWaitsForTheEmail(page(login, "reset_password"), R.id.account_reset, "13800000001",
                R.id.reset_pw_email, R.id.reset_pw_email_et, R.id.reset_and_login);
    }

    /** Phone, code and password enable submit; switching to email disables it until the email is typed. */
    private static void switchToEmailWaitsForTheEmail(View page, int account, String phone, int toEmail, int email, int submit) {
        // Fills the phone, code and password fields, then checks that submit follows the
        // phone-to-email switch.
        type(page, account, phone);
        type(page, R.id.verify_code, "123456");
        type(page, R.id.password, "secret12");
        assertTrue(page.findViewById(submit).isEnabled());
        page.findViewById(toEmail).performClick();
        assertFalse(page.findViewById(submit).isEnabled());
        type(page, email, "a@dream.example");
        assertTrue(page.findViewById(submit).isEnabled());
    }
}
