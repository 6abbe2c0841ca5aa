/*
 * Opens the purchase record screen for subscribed users or for anyone whose subscriptionOnce
 * equals 1. Everyone else gets the price dialog built from the host's loaded plans.
 */
package app.list;

import android.content.Intent;
import android.view.View;

import app.user.UserSessionManager;

import com.dream.vip.activity.OpenRecordActivity;
import com.dream.vip.view.VipPayDialogs;

public final class OpenRecordClickListener implements View.OnClickListener {
    public final VipHostFragment host;

    public OpenRecordClickListener(VipHostFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        // isSubscribed is checked first, and when it is true vipInfo is not read.
        if (UserSessionManager.SingletonHolder.INSTANCE.isSubscribed() || host.vipInfo.subscriptionOnce == 1)
            host.startActivity(new Intent(host.getActivity(), OpenRecordActivity.class));
        else VipPayDialogs.showPriceDialog(host.getActivity(), host.vipPlans);
    }
}
