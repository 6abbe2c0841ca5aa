/*
 * Shows the about screen with the installed app version, read from the package manager. Click
 * handlers are bound to the back, mission, agreement, privacy and new-version views; each handler
 * is a dispatcher built from a numeric code and this activity.
 */
package com.dream.setting.activity;

import app.base2.BaseActivity;
import app.ui.action.OnClickDispatcher;
import app.core.AppState;
import app.core.ViewUtils;
import app.ui.ClickDispatcher;
import permission.ClickHandler;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.jalroto.jalroto.R;

/**
 * 关于页面
 */
public class AboutActivity extends BaseActivity {

    public static final int DEFAULT_STATE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        TextView version = findViewById(R.id.version);
        String versionName;
        try {
            Context application = AppState.application;
            // Looks up the application's own package; flags 0 request no extra package details.
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            versionName = info.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the lookup fails, the version text is left empty and the screen still opens.
            versionName = "";
        }
        version.setText(versionName);
        ViewUtils.bindClick(findViewById(R.id.back), new ClickDispatcher(10, this), true);
        ViewUtils.bindClick(findViewById(R.id.our_mission), new app.ui.action.ClickDispatcher(12, this), false);
        ViewUtils.bindClick(findViewById(R.id.agreement), new OnClickDispatcher(18, this), false);
        ViewUtils.bindClick(findViewById(R.id.privacy), new app.ui.action.ClickHandler(11, this), false);
        ViewUtils.bindClick(findViewById(R.id.new_version), new ClickHandler(15, this), false);
    }
}
