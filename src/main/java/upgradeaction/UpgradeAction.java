package upgradeaction;

import android.app.Activity;

import app.api.request.UpgradeInfo;

import com.dream.home.presenter.HomeState;

/**
 * The "upgrade" button of the home screen's version dialog (kind 2): opens the new release's
 * download page in the browser.
 */
public final class UpgradeAction implements Runnable {
    public final int kind;
    public final UpgradeInfo upgradeInfo;
    public final HomeState state;

    public UpgradeAction(int kind, UpgradeInfo upgradeInfo, HomeState state) {
        this.kind = kind;
        this.upgradeInfo = upgradeInfo;
        this.state = state;
    }

    @Override
    public final void run() {
        app.core.ViewUtils.openUrl((Activity) state.owner, upgradeInfo.url);
    }
}
