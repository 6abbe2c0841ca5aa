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
        // On, it saves the version to skip under "upgrade_ignore_version". Off, it saves -1.
        if (isToggled) {
            MMKV.defaultMMKV().g(
                    ignoreVersion,
                    "upgrade_ignore_version");
        } else {
            MMKV.defaultMMKV().g(-1, "upgrade_ignore_version");
        }
    }
}
