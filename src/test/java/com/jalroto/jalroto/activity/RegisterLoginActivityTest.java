/*
 * Tests the older login screen in the modes the start screen opens it in, each against the Robo
 * test server. open passes the type extra that picks the mode, type fills an EditText by id, and
 * name asks the server for a token's user name. MineSettingActivityTest reuses type. Codes sent by
 * phone or mail are read back from the test server through issuedCode, so each flow waits for the
 * code to be issued before typing it.
 */
package com.jalroto.jalroto.activity;

import static com.dream.login.activity.LoginActivityTest.account;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalroto.jalroto.R;
import com.jalroto.jalroto.app.BaseApplication;
import com.jalroto.jalroto.util.PreferenceWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.Robo;

/** The older login screen as the start's buttons open it: phone code login, email registration, the reset mail. */
@RunWith(RobolectricTestRunner.class)
public class RegisterLoginActivityTest {
    @After
    public void close() {
        Robo.closeAll();
    }

    /**
     * The tests below pass 0 here for phone-code login and 1 for the email screens.
     */
    static RegisterLoginActivity open(int type) {
        return Robo.open(RegisterLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterLoginActivity.class).putExtra("type", type));
    }

    static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Reads the user name from the server rather than from the app, which proves that a change
     * reached it.
     */
    static String name(String token) throws Exception {
        return Robo.call(token, "10003", new JsonObject()).get("user_name").getAsString();
    }

    @Test
    public void logInByPhoneCodeAsANewNumberThenSetTheNickname() throws Exception {
        Robo.server();
        RegisterLoginActivity login = open(0);
        type(login, R.id.etPhoneLogin, "13700000501");
        login.findViewById(R.id.tv_get_phone_code).performClick();
        // Waiting for the issued code shows that the request reached the server before the code is
        // typed.
        Robo.idleUntil(() -> server.DreamServer.issuedCode("13700000501") != null);
        type(login, R.id.et_phone_code, server.DreamServer.issuedCode("13700000501"));
        // Each flow ticks the privacy box just before it submits.
        login.findViewById(R.id.ivPrivateCheck).performClick();
        login.findViewById(R.id.tvLoginPhone).performClick();
        Robo.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        String uid = String.valueOf(BaseApplication.getInstance().user_info.getUid());
        // The login binds the push alias to the new user's uid, stored in the getui preferences.
        assertEquals(uid, login.getSharedPreferences("getui", 0).getString("alias", null));

        // A new number goes to the nickname screen first, and that checked Intent is reused to
        // open it.
        ChangeNameActivity nickname = Robo.open(ChangeNameActivity.class, StartActivityTest.next(login, ChangeNameActivity.class));
        type(nickname, R.id.et_change_name_et, "PhoneDreamer");
        nickname.findViewById(R.id.tv_change_name_ok).performClick();
        Robo.idleUntil(() -> shadowOf(nickname).peekNextStartedActivity() != null);
        StartActivityTest.next(nickname, MainActivity.class);
        assertEquals("PhoneDreamer", name(BaseApplication.getInstance().user_info.getToken()));
        // The name must change both on the server and in the cached user.
        assertEquals("PhoneDreamer", BaseApplication.getInstance().user_info.getUserName());
    }

    @Test
    public void registerByEmailWithANicknameOpensMain() throws Exception {
        Robo.server();
        RegisterLoginActivity login = open(1);
        // The register button switches the email mode to its registration form.
        login.findViewById(R.id.register).performClick();
        type(login, R.id.et_register_email, "old-register@example.com");
        login.findViewById(R.id.tv_get_register_code).performClick();
        Robo.idleUntil(() -> server.DreamServer.issuedCode("old-register@example.com") != null);
        type(login, R.id.et_register_code, server.DreamServer.issuedCode("old-register@example.com"));
        type(login, R.id.et_register_name, "MailDreamer");
        type(login, R.id.et_register_pwd, "secret123");
        login.findViewById(R.id.ivPrivateCheck).performClick();
        login.findViewById(R.id.tv_register).performClick();
        Robo.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        StartActivityTest.next(login, MainActivity.class);
        assertEquals("MailDreamer", name(BaseApplication.getInstance().user_info.getToken()));
        // After a registration, no password may be saved under PASSWORD.
        assertEquals("no password is kept on the phone", "", PreferenceWrapper.get("PASSWORD", ""));
    }

    @Test
    public void forgotPasswordSendsTheResetMail() throws Exception {
        Robo.server();
        account("old-reset@example.com", "secret123");
        RegisterLoginActivity login = open(1);
        login.findViewById(R.id.tv_forget_pwd).performClick();
        FindPasswordActivity find = Robo.open(FindPasswordActivity.class, StartActivityTest.next(login, FindPasswordActivity.class));
        TextView sentTo = find.findViewById(R.id.tv_change_ok_second);
        // The reset screen starts with the confirmation text hidden.
        assertFalse(sentTo.isShown());
        type(find, R.id.et_findpassword_email, "old-reset@example.com");
        View send = find.findViewById(R.id.btn_activity_find_send);
        send.performClick();
        // The send button being hidden marks the mail as sent, and the form swaps to a
        // confirmation that shows the address.
        Robo.idleUntil(() -> !send.isShown());
        assertTrue(sentTo.isShown());
        assertEquals("old-reset@example.com", sentTo.getText().toString());
        assertFalse(find.findViewById(R.id.et_findpassword_email).isShown());
        // The test server has recorded a code for the address, which shows the reset mail was
        // requested.
        assertTrue(server.DreamServer.issuedCode("old-reset@example.com") != null);
    }
}
