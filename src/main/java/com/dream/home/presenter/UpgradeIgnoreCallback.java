/*
 * Stores the ignore-upgrade choice under MMKV key "upgrade_ignore_version": toggled on writes the
 * version given at construction, toggled off overwrites it with -1.
 */
package com.dream.home.presenter;

import app.state.ToggleState;

import com.tencent.mmkv.MMKV;

public final class UpgradeIgnoreCallback implements ToggleState.Listener {

    public UpgradeIgnoreCallback(int ignoreVersion) {
        this.ignoreVersion = ignoreVersion;
    }

    public final int ignoreVersion;

    @Override
    public final void onToggle(final boolean isToggled) {
        if (isToggled) {
            MMKV.defaultMMKV().encode(
                    "upgrade_ignore_version",
                    ignoreVersion);
        } else {
            MMKV.defaultMMKV().encode("upgrade_ignore_version", -1);
        }
    }
}
