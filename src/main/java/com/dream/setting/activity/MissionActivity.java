/*
 * Shows the mission layout. The back button, the only view given a handler, is bound to a
 * ClickHandler created with code 16 and this activity.
 */
package com.dream.setting.activity;

import app.base2.BaseActivity;
import app.core.ViewUtils;
import permission.ClickHandler;

import android.os.Bundle;

import com.jalroto.jalroto.R;

public class MissionActivity extends BaseActivity {

    public static final int DEFAULT_STATE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission);
        ViewUtils.bindClick(findViewById(R.id.back), new ClickHandler(16, this), true);
    }
}
