/*
 * Click handler that shows the price dialog with the plans the host has loaded, whatever the
 * user's subscription state.
 */
package app.list;

import android.view.View;

import com.dream.vip.view.VipPayDialogs;

public final class RenewClickListener implements View.OnClickListener {
    public final VipHostFragment host;

    public RenewClickListener(VipHostFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        VipPayDialogs.showPriceDialog(host.getActivity(), host.vipPlans);
    }
}
