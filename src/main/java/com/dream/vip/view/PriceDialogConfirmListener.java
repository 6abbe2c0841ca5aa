/*
 * Links plan confirmation in the price dialog to the payment step: it dismisses the given dialog,
 * then calls VipPayDialogs.showPayDialog with the chosen plan 100 ms later on the context's main
 * looper.
 */
package com.dream.vip.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.dream.feature.model.vip.VipPlan;

public final class PriceDialogConfirmListener implements OpenVipView.PlanConfirmListener {

    public final Dialog dialog;

    public final Context context;

    public PriceDialogConfirmListener(Dialog dialog, FragmentActivity activity) {
        this.dialog = dialog;
        this.context = activity;
    }

    @Override
    public final void onConfirm(final VipPlan plan) {
        this.dialog.dismiss();
        (new Handler(this.context.getMainLooper())).postDelayed(new Runnable() {
            @Override
            public final void run() {
                VipPayDialogs.showPayDialog(PriceDialogConfirmListener.this.context, plan);
            }
        }, 100L);
    }
}
