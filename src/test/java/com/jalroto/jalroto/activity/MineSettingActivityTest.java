/*
 * Drives the older settings screen in three flows against the Robo test server. Logging out goes
 * through a confirming popup and must drop the in-memory user, the saved user and the alias stored
 * in the getui preferences before the login screen opens. The personal-info path opens the
 * password and email screens from the user info screen and checks each refusal toast in turn. It
 * then confirms on the server that the new password and the new email took effect. The update
 * check publishes a release on the test server, downloads it twice and compares the saved file
 * byte for byte with what the server serves.
 */
package com.jalroto.jalroto.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.PopupWindow;

import com.dream.login.activity.LoginActivityTest;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.jalroto.jalroto.R;
import com.jalroto.jalroto.app.BaseApplication;
import com.jalroto.jalroto.util.PreferenceWrapper;

import app.user.UserInfo;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import testing.Robo;

/** The older settings, as the me tab's gear opens them. */
@RunWith(RobolectricTestRunner.class)
public class MineSettingActivityTest {
    @After
    public void close() {
        Robo.closeAll();
    }

    @Test
    public void logOutClearsTheUserUnbindsTheAliasAndOpensTheLogin() throws Exception {
        Robo.server();
        UserInfo user = Robo.signInOld("old-logout@example.com");
        // Binding an alias first gives the logout something to unbind; the last assertion checks
        // that the stored alias is gone.
        PushManager.getInstance().bindAlias(RuntimeEnvironment.getApplication(), String.valueOf(user.uid));

        MineSettingActivity settings = Robo.open(MineSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineSettingActivity.class));
        // on the tests' small screen (320x470dp) the rows scroll, each at its height
        ShadowLooper.idleMainLooper();
        View friend = settings.findViewById(R.id.rl_activity_setting_friend);
        assertTrue(friend.getHeight() >= friend.getMinimumHeight());
        // The logout row must have a height, which means it was laid out, before it is clicked.
        assertTrue(settings.findViewById(R.id.tv_activity_setting_logout).getHeight() > 0);
        settings.findViewById(R.id.tv_activity_setting_logout).performClick();
        ShadowLooper.idleMainLooper();
        // The confirm popup is the latest one the application shadow recorded, and its
        // rl_windows_delete row confirms the logout.
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.rl_windows_delete).performClick();
        // next asserts that the login screen was started and takes that Intent off the queue.
        StartActivityTest.next(settings, RegisterLoginActivity.class);
        assertTrue("nothing of the signed-out user stays behind the login", settings.isFinishing());
        assertNull(BaseApplication.getInstance().user_info);
        assertNull(PreferenceWrapper.getObjectValue("userinfo"));
        assertNull(settings.getSharedPreferences("getui", 0).getString("alias", null));
    }

    @Test
    public void personalInfoChangesThePasswordAndTheEmailOnTheServer() throws Exception {
        Robo.server();
        // The account is created with a known password through the newer login test and then
        // signed into through the older sign-in, so the current password can be typed.
        LoginActivityTest.account("old-change@example.com", "secret123");
        UserInfo user = Robo.signInOld("old-change@example.com");
        MineSettingActivity settings = Robo.open(MineSettingActivity.class, null);
        settings.findViewById(R.id.rl_activity_setting_userinfo).performClick();
        UserinfoActivity info = Robo.open(UserinfoActivity.class, StartActivityTest.next(settings, UserinfoActivity.class));

        info.findViewById(R.id.tv_userinfo_pwd).performClick();
        ChangePwdActivity password = Robo.open(ChangePwdActivity.class, StartActivityTest.next(info, ChangePwdActivity.class));
        RegisterLoginActivityTest.type(password, R.id.et_change_old_pwd, "wrongpass1");
        RegisterLoginActivityTest.type(password, R.id.et_change_new_pwd, "newpass12");
        RegisterLoginActivityTest.type(password, R.id.et_change_new_pwd_ag, "newpass13");
        password.findViewById(R.id.tv_change_pwd_ok).performClick();
        // The toast is read without idling, so the screen refuses mismatched new passwords on its
        // own, before any server call.
        assertEquals("\u5bc6\u7801\u4e0d\u4e00\u81f4", ShadowToast.getTextOfLatestToast());
        // Matching passwords made only of digits are refused next by the screen's format rule, as
        // the assertion message says.
        RegisterLoginActivityTest.type(password, R.id.et_change_new_pwd, "12345678");
        RegisterLoginActivityTest.type(password, R.id.et_change_new_pwd_ag, "12345678");
        // One second of main-looper time lets the previous click's posted work run out before the
        // button is tapped again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        password.findViewById(R.id.tv_change_pwd_ok).performClick();
        assertEquals("a password the login refuses is refused here too",
                "\u8bf7\u8f93\u5165" + "8-16\u4f4d\u5305\u542b\u5b57\u6bcd\u53ca\u6570\u5b57\u7684\u767b\u5f55\u5bc6\u7801",
                ShadowToast.getTextOfLatestToast());
        RegisterLoginActivityTest.type(password, R.id.et_change_new_pwd, "newpass12");
        RegisterLoginActivityTest.type(password, R.id.et_change_new_pwd_ag, "newpass12");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        password.findViewById(R.id.tv_change_pwd_ok).performClick();
        // The new passwords now pass the screen's checks, so the refusal comes from the server for
        // the wrong current password, and the screen stays open.
        Robo.idleUntil(() -> "\u8d26\u53f7\u6216\u5bc6\u7801\u9519\u8bef".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse("a wrong current password changes nothing", password.isFinishing());
        RegisterLoginActivityTest.type(password, R.id.et_change_old_pwd, "secret123");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        password.findViewById(R.id.tv_change_pwd_ok).performClick();
        // With the right current password the change goes through and the screen finishes itself.
        Robo.idleUntil(password::isFinishing);
        assertEquals("\u4fee\u6539\u6210\u529f", ShadowToast.getTextOfLatestToast());
        JsonObject login = new JsonObject();
        login.addProperty("account", "old-change@example.com");
        login.addProperty("password", "newpass12");
        // A direct login with the new password returns the same uid, and the old password now
        // fails. Robo.call throwing AssertionError is how a refused call shows.
        assertEquals(user.uid, Robo.call(null, "10002", login).get("uid").getAsInt());
        login.addProperty("password", "secret123");
        assertThrows(AssertionError.class, () -> Robo.call(null, "10002", login));

        info.findViewById(R.id.tv_userinfo_email).performClick();
        ChangeNameActivity.ChangeEmailActivity email = Robo.open(ChangeNameActivity.ChangeEmailActivity.class,
                StartActivityTest.next(info, ChangeNameActivity.ChangeEmailActivity.class));
        // The email screen must show only its own input, without the nickname field.
        assertNull("one input", email.findViewById(R.id.et_change_name_et));
        RegisterLoginActivityTest.type(email, R.id.et_change_email_et, "old-changed@example.com");
        email.findViewById(R.id.tv_change_email_ok).performClick();
        Robo.idleUntil(email::isFinishing);
        // The server's profile for the same token now carries the new email.
        assertEquals("old-changed@example.com", Robo.call(user.token, "10003", new JsonObject()).get("email").getAsString());
    }

    @Test
    public void checkForUpdatesDownloadsTheNewReleaseAndOpensItsInstall() throws Exception {
        String base = Robo.server();
        Robo.signInOld("old-update@example.com");
        // The release's link points at a file the server already serves, so the saved download can
        // be compared with a second fetch of that URL. The finally block publishes version 0 with
        // no link, so that later tests don't meet this release.
        server.DreamServer.publishRelease(999, "9.9", base + "art/release.png", "a newer release");
        try {
            // Storage and install permissions are granted up front, so permission prompts don't
            // stop the download or the install Intent.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
            MineSettingActivity settings = Robo.open(MineSettingActivity.class, null);
            settings.findViewById(R.id.rl_activity_setting_update).performClick();
            Robo.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_update).performClick();
            // The install shows as a started activity whose type is the APK MIME type.
            Robo.idleUntil(() -> shadowOf(settings).peekNextStartedActivity() != null);
            Intent install = shadowOf(settings).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
            try (InputStream release = new URL(base + "art/release.png").openStream()) {
                // The file saved under external storage must equal, byte for byte, what the server
                // serves.
                assertArrayEquals(release.readAllBytes(),
                        Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "8fantasy/8fantasy.apk").toPath()));
            }
            // Left the installer: a second download is whole and opens the install again.
            PopupWindow first = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // After a second the update is asked for again. Waiting for a popup other than the
            // first shows that a fresh one opened rather than the old one being found again.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            settings.findViewById(R.id.rl_activity_setting_update).performClick();
            Robo.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != first);
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_update).performClick();
            // A second install Intent shows that the repeated download completed as well.
            Robo.idleUntil(() -> shadowOf(settings).peekNextStartedActivity() != null);
        } finally {
            server.DreamServer.publishRelease(0, null, null, null);
        }
    }
}
