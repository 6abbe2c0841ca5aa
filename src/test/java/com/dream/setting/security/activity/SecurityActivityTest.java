/*
 * Robolectric tests for the account security pages reached from the settings: changing the
 * password, binding an email or a phone, merging with the account that already holds an email, and
 * deleting the account. The tests fill EditTexts through type(), click the confirm buttons, and
 * wait on isFinishing, toasts or dialogs, because the requests run asynchronously. Outcomes on the
 * server are checked with direct Robo.call requests, so a test shows the server state itself
 * changed and not only the local session. Login attempts go through logsIn.
 */
package com.dream.setting.security.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dream.login.activity.LoginActivity;
import com.dream.setting.activity.SettingActivity;
import com.google.gson.JsonObject;
import com.jalroto.jalroto.R;

import app.user.UserInfo;
import app.user.UserSessionManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import testing.Robo;

/** Account security, reached from the settings: change the password, bind an email, delete the account. */
@RunWith(RobolectricTestRunner.class)
public class SecurityActivityTest {

    @After
    public void close() {
        Robo.closeAll();
    }

    /**
     * Sets the text directly. Any text watchers on the field react to it, which is what enables or
     * disables the confirm buttons.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Signs a user in and gives the account a password, as registering with one does. */
    private static UserInfo signInWithPassword(String account, String password) throws Exception {
        // Signs in first, then sends the password with the new session's token, under request code
        // 10006 with only the password field.
        UserInfo user = Robo.signIn(account);
        JsonObject body = new JsonObject();
        body.addProperty("password", password);
        Robo.call(user.token, "10006", body);
        return user;
    }

    /**
     * Sends the account and password under code 10002 without a token. An AssertionError from
     * Robo.call counts as a refused login; any other exception propagates.
     */
    private static boolean logsIn(String account, String password) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("account", account);
        body.addProperty("password", password);
        try {
            Robo.call(null, "10002", body);
            return true;
        } catch (AssertionError refused) {
            return false;
        }
    }

    @Test
    public void settingsSecurityChangesThePassword() throws Exception {
        Robo.server();
        signInWithPassword("password@example.com", "oldpass123");
        SettingActivity settings = Robo.open(SettingActivity.class, null);
        settings.findViewById(R.id.security).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(SecurityActivity.class.getName(), next.getComponent().getClassName());

        SecurityActivity security = Robo.open(SecurityActivity.class, next);
        security.findViewById(R.id.password).performClick();
        next = shadowOf(security).getNextStartedActivity();
        assertEquals(EditPasswordActivity.class.getName(), next.getComponent().getClassName());

        EditPasswordActivity edit = Robo.open(EditPasswordActivity.class, next);
        type(edit, R.id.old_password, "oldpass123");
        type(edit, R.id.new_password_0, "newpass456");
        type(edit, R.id.new_password_1, "newpass456");
        edit.findViewById(R.id.confirm).performClick();
        // Saving runs asynchronously, and the screen finishes once the change is accepted.
        Robo.idleUntil(edit::isFinishing);
        assertTrue(logsIn("password@example.com", "newpass456"));
        // The old password must stop working, not just the new one start working.
        assertFalse(logsIn("password@example.com", "oldpass123"));
    }

    @Test
    public void passwordChangeRefusesShortMismatchedOrWrongPasswords() throws Exception {
        Robo.server();
        signInWithPassword("wrongpass@example.com", "oldpass123");
        EditPasswordActivity edit = Robo.open(EditPasswordActivity.class, null);
        type(edit, R.id.old_password, "oldpass123");
        type(edit, R.id.new_password_0, "short");
        type(edit, R.id.new_password_1, "short");
        // With five-character new passwords the confirm button stays disabled. With the
        // ten-character pair below it becomes enabled.
        assertFalse(edit.findViewById(R.id.confirm).isEnabled());

        type(edit, R.id.new_password_0, "newpass456");
        type(edit, R.id.new_password_1, "newpass789");
        assertTrue(edit.findViewById(R.id.confirm).isEnabled());
        edit.findViewById(R.id.confirm).performClick();
        // The mismatch is caught on the screen itself, so the toast is there at once, with no
        // wait.
        assertEquals(edit.getString(R.string.repeat_password_not_match), ShadowToast.getTextOfLatestToast());

        type(edit, R.id.old_password, "notmypass1");
        type(edit, R.id.new_password_1, "newpass456");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the confirm button's double-tap guard
        edit.findViewById(R.id.confirm).performClick();
        // With a wrong old password the server refuses the change, and the escaped message appears
        // as a toast.
        Robo.idleUntil(() -> "\u5bc6\u7801\u9519\u8bef".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        // The failed attempt left the old password in place.
        assertTrue(logsIn("wrongpass@example.com", "oldpass123"));
    }

    @Test
    public void bindsAnEmailWithTheCodeSentToIt() throws Exception {
        Robo.server();
        // An account signed in with a phone-style identifier, so the email is bound to it as a new
        // field.
        UserInfo user = Robo.signIn("15550100");
        SecurityActivity security = Robo.open(SecurityActivity.class, null);
        security.findViewById(R.id.email).performClick();
        Intent next = shadowOf(security).getNextStartedActivity();
        assertEquals(BindEmailActivity.class.getName(), next.getComponent().getClassName());

        BindEmailActivity bind = Robo.open(BindEmailActivity.class, next);
        type(bind, R.id.input, "bound@example.com");
        bind.findViewById(R.id.send_verify_code).performClick();
        // The code is read from the test server's record of what it issued for this address.
        Robo.idleUntil(() -> server.DreamServer.issuedCode("bound@example.com") != null);
        type(bind, R.id.verify_code, server.DreamServer.issuedCode("bound@example.com"));
        bind.findViewById(R.id.confirm).performClick();
        Robo.idleUntil(bind::isFinishing);
        // Code 10003 returns the account's profile from the server, showing the email was bound
        // there.
        assertEquals("bound@example.com", Robo.call(user.token, "10003", new JsonObject()).get("email").getAsString());
        // The locally saved session carries the email too.
        assertEquals("bound@example.com", UserSessionManager.SingletonHolder.INSTANCE.loadUserInfo().email);
    }

    @Test
    public void deletesTheAccountAfterTheWarningAndThePassword() throws Exception {
        Robo.server();
        signInWithPassword("delete@example.com", "mypass1234");
        ShadowDialog.reset();
        SecurityActivity security = Robo.open(SecurityActivity.class, null);
        security.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // Runs the queued main-thread work so the warning panel is shown.
        ShadowLooper.idleMainLooper();
        assertTrue(security.findViewById(R.id.delete_account_info).isShown());
        View confirm = security.findViewById(R.id.delete_account_info).findViewById(R.id.confirm);
        // The confirm button starts disabled and becomes enabled only after the countdown below.
        assertFalse(confirm.isEnabled());
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS); // the warning's countdown
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        Intent next = shadowOf(security).getNextStartedActivity();
        assertEquals(DeleteAccountActivity.class.getName(), next.getComponent().getClassName());

        DeleteAccountActivity delete = Robo.open(DeleteAccountActivity.class, next);
        // The confirm button stays disabled until a password is typed.
        assertFalse(delete.findViewById(R.id.confirm).isEnabled());
        type(delete, R.id.password, "mypass1234");
        delete.findViewById(R.id.confirm).performClick();
        Robo.idleUntil(delete::isFinishing);
        next = shadowOf(delete).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, UserSessionManager.SingletonHolder.INSTANCE.loadUserInfo().uid);
        // Deleting the account also finishes the security screen under it.
        assertTrue(security.isFinishing());
        assertFalse(logsIn("delete@example.com", "mypass1234"));
    }

    @Test
    public void bindingRefusesABadEmailAndMergesWithTheAccountHoldingIt() throws Exception {
        Robo.server();
        // This account already holds the email that the second account tries to bind.
        Robo.signIn("owner@example.com");
        UserInfo user = Robo.signIn("15550101");
        ShadowDialog.reset();
        ShadowToast.reset();
        BindEmailActivity bind = Robo.open(BindEmailActivity.class, null);
        type(bind, R.id.input, "not-an-email");
        bind.findViewById(R.id.send_verify_code).performClick();
        // An invalid address is rejected on the screen, and the server issues no code for it.
        assertEquals(bind.getString(R.string.toast_email_invalid), ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.DreamServer.issuedCode("not-an-email"));

        type(bind, R.id.input, "owner@example.com");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the send button's double-tap guard
        bind.findViewById(R.id.send_verify_code).performClick();
        Robo.idleUntil(() -> server.DreamServer.issuedCode("owner@example.com") != null);
        type(bind, R.id.verify_code, server.DreamServer.issuedCode("owner@example.com"));
        bind.findViewById(R.id.confirm).performClick();
        // Binding an email already held by another account shows a merge dialog instead of
        // finishing.
        Robo.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.merge_confirm) != null);
        assertFalse(bind.isFinishing());
        // Until the merge is confirmed, the local session has no email.
        assertEquals(null, UserSessionManager.SingletonHolder.INSTANCE.loadUserInfo().email);

        // merging: one account holds both, and the app signs in anew
        ShadowDialog.getLatestDialog().findViewById(R.id.merge_confirm).performClick();
        Robo.idleUntil(() -> shadowOf(bind).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        // The second account's token still works after the merge, and the merged account holds
        // both the email and the phone.
        JsonObject merged = Robo.call(user.token, "10003", new JsonObject());
        assertEquals("owner@example.com", merged.get("email").getAsString());
        assertEquals("15550101", merged.get("phone").getAsString());
    }

    @Test
    public void bindsAPhoneWithTheCodeSentToIt() throws Exception {
        Robo.server();
        UserInfo user = Robo.signIn("phone@example.com");
        SecurityActivity security = Robo.open(SecurityActivity.class, null);
        security.findViewById(R.id.phone).performClick();
        Intent next = shadowOf(security).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());

        BindPhoneActivity bind = Robo.open(BindPhoneActivity.class, next);
        type(bind, R.id.input, "13800138000");
        bind.findViewById(R.id.send_verify_code).performClick();
        Robo.idleUntil(() -> server.DreamServer.issuedCode("13800138000") != null);
        type(bind, R.id.verify_code, server.DreamServer.issuedCode("13800138000"));
        bind.findViewById(R.id.confirm).performClick();
        Robo.idleUntil(bind::isFinishing);
        // The server's profile for this account now returns the bound phone.
        assertEquals("13800138000", Robo.call(user.token, "10003", new JsonObject()).get("phone").getAsString());
    }
}
