/*
 * Handles a click on the VIP recycler entry. A VIP user goes straight to the VIP recycler page,
 * while anyone else first sees the VIP dialog, whose action opens the VIP center.
 */
package app.profile2;

import android.view.View;

import app.base2.BaseActivity;
import app.dialog.DialogUtils;
import app.service.ServiceLocator;
import app.service.VipService;
import app.user.UserManager;

public final class ProfileClickListener implements View.OnClickListener {
    public final ProfileViewModel presenter;

    public ProfileClickListener(ProfileViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View v) {
        // VIP status is read at click time, so it reflects the signed-in user now, not when the
        // listener was created.
        boolean vip = UserManager.Holder.INSTANCE.isVip();
        if(vip) {
            ServiceLocator.get(VipService.class)
                    .openVipRecycler((BaseActivity) this.presenter.activity);
            return;
        }
        // The activity is read from the scope only when the dialog action runs, and it must still
        // be a BaseActivity at that point.
        Runnable action = new Runnable() {
            @Override
            public final void run() {
                ServiceLocator.get(VipService.class).openVipCenter((BaseActivity) ProfileClickListener.this.presenter.activity);
            }
        };
        DialogUtils.showVipDialog((BaseActivity) this.presenter.activity, action);
        }
}
