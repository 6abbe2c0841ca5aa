package com.jalroto.jalroto.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;

import com.igexin.sdk.PushManager;
import com.jalroto.jalroto.R;
import com.jalroto.jalroto.app.BaseApplication;
import com.jalroto.jalroto.model.NewLogin;
import com.jalroto.jalroto.util.CommonUtil;
import com.jalroto.jalroto.util.PreferenceWrapper;

import app.user.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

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
        UserInfo user = Robo.signIn("old-logout@example.com");
        NewLogin old = new NewLogin();
        old.setUid(user.uid);
        old.setToken(user.token);
        old.setEmail(user.email);
        CommonUtil.login(old);
        PushManager.getInstance().bindAlias(RuntimeEnvironment.getApplication(), String.valueOf(user.uid));

        MineSettingActivity settings = Robo.open(MineSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineSettingActivity.class));
        settings.findViewById(R.id.tv_activity_setting_logout).performClick();
        ShadowLooper.idleMainLooper();
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.rl_windows_delete).performClick();
        StartActivityTest.next(settings, RegisterLoginActivity.class);
        assertTrue("nothing of the signed-out user stays behind the login", settings.isFinishing());
        assertNull(BaseApplication.getInstance().user_info);
        assertNull(PreferenceWrapper.getObjectValue("userinfo"));
        assertNull(settings.getSharedPreferences("getui", 0).getString("alias", null));
    }
}
