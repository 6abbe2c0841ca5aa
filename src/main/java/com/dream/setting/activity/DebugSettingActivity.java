/*
 * A debug screen showing which API host is stored in MMKV under api_host, treating a missing value
 * as debug. It attaches DebugHostSwitch to the debug radio button so that changes to the choice
 * are handled.
 */
package com.dream.setting.activity;

import app.base2.BaseActivity;
import app.core.ViewUtils;
import app.debug.DebugHostSwitch;

import android.os.Bundle;
import android.widget.RadioButton;

import com.jalroto.jalroto.R;
import com.tencent.mmkv.MMKV;

public class DebugSettingActivity extends BaseActivity {

    public static final int DEFAULT_STATE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_debug_setting);

        ViewUtils.bindClick(findViewById(R.id.back), v -> finish(), true);

        RadioButton radioButtonDebugHost = findViewById(R.id.api_host_debug);
        RadioButton radioButtonReleaseHost = findViewById(R.id.api_host_release);

        // Only the exact string debug checks the debug button; any other stored value checks
        // release.
        if ("debug".equals(MMKV.defaultMMKV().decodeString("api_host", "debug"))) {
            radioButtonDebugHost.toggle();
        } else {
            radioButtonReleaseHost.toggle();
        }

        // Attached after the initial toggle, so setting the starting state does not fire the
        // listener.
        radioButtonDebugHost.setOnCheckedChangeListener(new DebugHostSwitch());
    }
}
