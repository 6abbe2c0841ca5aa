package com.dream.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dream.homeframe.HomeFrameActivity;
import com.google.gson.JsonObject;
import com.jalroto.jalroto.R;

import app.user.UserSessionManager;
import testing.Robo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The account screens as the start opens them: log in, register, reset the password, pick a country code. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    static void type(Activity activity, int frame, String text) {
        ((EditText) activity.findViewById(frame).findViewById(R.id.edit_frame_et)).setText(text);
    }

    /** An account that the stand-in server holds, registered by its code. */
    static void account(String account, String password) throws Exception {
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
        UserSessionManager.saveUserInfo(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.account, "13800000001");
        type(login, R.id.password, "secret12");
        login.findViewById(R.id.privacy).performClick();
        login.findViewById(R.id.login).performClick();
        Robo.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeFrameActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000001", UserSessionManager.instance.getUser().phone);
        assertTrue(login.isFinishing());
    }
}
