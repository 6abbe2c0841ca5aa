/*
 * Builds the two dialogs of the VIP purchase flow. showPriceDialog fills an OpenVipView with the
 * plans and attaches a PriceDialogConfirmListener; confirming a plan dismisses that dialog and
 * later calls showPayDialog with the plan. showPayDialog offers an alipay and a weixin option,
 * each of which starts a payment through AlipayHelper and closes the dialog, plus a cancel option
 * that only closes it.
 */
package com.dream.vip.view;

import app.core.ViewUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dream.feature.model.vip.VipPlan;
import com.jalroto.jalroto.R;

import java.util.List;

import app.dialog.DismissClickListenerB;
import pay.AlipayHelper;

public final class VipPayDialogs {
    /**
     * context must be an Activity because the pay handlers cast it, and vipPlan must be non-null
     * since its id and frist_price are read on each tap.
     */
    public static void showPayDialog(final Context context, final VipPlan vipPlan) {
        final Dialog dialog = new Dialog(context, R.style.FullScreenDialog);
        dialog.setContentView(R.layout.dialog_vip_pay);
        dialog.getWindow().setGravity(80);

        View aliPayView = dialog.findViewById(R.id.ali_pay_ll);
        ViewUtils.setClickListener(aliPayView, new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The third argument is 1 only when frist_price is exactly "0" and 2 for any other
                // value, null included; e.g. "0" gives 1, "9.9" gives 2.
                new AlipayHelper().startPay((Activity) context, vipPlan.id, TextUtils.equals("0", vipPlan.frist_price) ? 1 : 2, "alipay");
                dialog.dismiss();
            }
        }, true);

        View wechatLayout = dialog.findViewById(R.id.wechat_pay_ll);
        ViewUtils.setClickListener(wechatLayout, new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Same call as the alipay option except for the channel string passed last.
                new AlipayHelper().startPay((Activity) context, vipPlan.id, TextUtils.equals("0", vipPlan.frist_price) ? 1 : 2, "weixin");
                dialog.dismiss();
            }
        }, true);

        View cancelView = dialog.findViewById(R.id.cancel_pay_ll);
        ViewUtils.setClickListener(cancelView, new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                dialog.dismiss();
            }
        }, true);
        // Outside taps do not close this dialog, so it ends through one of its three options or a
        // system cancel such as back.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * list is a raw List handed unchecked to setData; vip_price_view in the layout must be an
     * OpenVipView, or the casts below throw.
     */
    public static void showPriceDialog(FragmentActivity activity, List list) {
        final Dialog dialog = new Dialog(activity, R.style.FullScreenDialog);
        View rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_vip_price, null, false);
        dialog.setContentView(rootView);
        dialog.getWindow().setGravity(80);
        View placeholderView = rootView.findViewById(R.id.dialog_price_placeholder);
        DismissClickListenerB dismissListener = new DismissClickListenerB(dialog);
        ViewUtils.setClickListener(placeholderView, dismissListener, true);
        View priceView = rootView.findViewById(R.id.vip_price_view);
        // Holds this dialog so that confirming a plan can dismiss it before the pay dialog opens.
        PriceDialogConfirmListener listener = new PriceDialogConfirmListener(dialog, activity);
        ((OpenVipView) priceView).setData(list);
        ((OpenVipView) priceView).setConfirmListener(listener);
        // Unlike the pay dialog, this one also closes on an outside tap.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
