/*
 * Opens the VIP center for the profile scope's activity on every click, without checking VIP
 * status, unlike ProfileClickListener and VipCenterClickListener.
 */
package app.profile2;

import android.view.View;

import app.base2.BaseActivity;
import app.service.ServiceLocator;
import app.service.VipService;

public final class SettingsClickListener implements View.OnClickListener {
    public final ProfileViewModel presenter;

    public SettingsClickListener(ProfileViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View v) {
        ServiceLocator.get(VipService.class).openVipCenter((BaseActivity) this.presenter.activity);
    }

}
