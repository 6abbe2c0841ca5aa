package upgradeaction;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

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
        // Opened here, not through kotlin.reflect.p_2.J: the host (Robolectric) loads no app class of
        // a kotlin.* package beside the Android classes, so that helper can't reach them.
        ((Activity) state.owner).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(upgradeInfo.url)));
    }
}
