/*
 * Turns a debug toggle into an API host choice. Checking it gives "debug" and unchecking gives
 * "release", written first under "api_host" in the default MMKV store and then into the global
 * apiHost value, so the saved and live settings agree.
 */
package app.debug;

import android.widget.CompoundButton;

import app.state.GlobalState;

import com.dream.setting.activity.DebugSettingActivity;
import com.tencent.mmkv.MMKV;

public final class DebugHostSwitch implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton view, boolean checked) {
        String host;
        if (checked) {
            host = "debug";
        } else {
            host = "release";
        }
        int i = DebugSettingActivity.DEFAULT_STATE;
        MMKV.defaultMMKV().encode("api_host", host);
        GlobalState.INSTANCE.apiHost.set(host);
    }
}
