/*
 * Handles a click on the VIP calendar. A VIP user gets a BravoDorSync loader tied to the scope's
 * activity, while anyone else sees the VIP dialog, whose action opens the VIP center.
 */
package app.profile2;

import android.view.View;

import app.base2.BaseActivity;
import app.dialog.DialogUtils;
import app.service.ServiceLocator;
import app.service.VipService;
import app.user.UserManager;

import bravodor.BravoDorSync;

public final class VipCenterClickListener implements View.OnClickListener {
    public final ProfileViewModel presenter;

    public VipCenterClickListener(ProfileViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View v) {
        if(UserManager.Holder.INSTANCE.isVip()){
            BravoDorSync fetcher = new BravoDorSync();
            // The activity is assigned before loadDreams is called, so the loader has it from the
            // start.
            fetcher.activity = (BaseActivity) presenter.activity;
            // Pages through all the user's dreams, 50 at a time, then shows them by day.
            fetcher.loadDreams();
            return;
        }
        // The anonymous Runnable reads the activity from the scope when it runs, not when the
        // dialog opens.
        DialogUtils.showVipDialog((BaseActivity) this.presenter.activity, new Runnable() {

            @Override
            public final void run() {
                ServiceLocator.get(VipService.class).openVipCenter((BaseActivity) VipCenterClickListener.this.presenter.activity);
            }

        });
    }

}
