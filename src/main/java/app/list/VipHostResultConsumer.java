/*
 * Handles two request outcomes for VipHostFragment: mode 0 receives the plans list, and any other
 * mode receives a Throwable and switches the screen to its purchase state.
 */
package app.list;

import android.util.Log;
import android.view.View;

import com.dream.feature.model.vip.VipPlan;

import lf.ThrowingConsumer;

import java.util.List;

public final class VipHostResultConsumer implements ThrowingConsumer {
    public final int mode;
    public final VipHostFragment host;

    public VipHostResultConsumer(VipHostFragment host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void accept(Object o) {
        switch(mode){
            case 0:
                VipHostFragment f = host;
                // The plans are stored on the host even if priceView is not bound yet, so the
                // later dialogs can still use them.
                f.vipPlans = (List<VipPlan>) o;
                if (f.priceView != null) f.priceView.setData(f.vipPlans);
                break;
            default:
                VipHostFragment vipHost = host;
                Throwable t = (Throwable)o;
                // String.valueOf turns a null message into the text null instead of failing.
                Log.e(VipHostFragment.TAG, String.valueOf(t.getMessage()));
                // The record entry is relabeled 恢复购买 but also hidden.
                vipHost.titleText.setText("开通会员");
                vipHost.openRecordText.setText("恢复购买");
                vipHost.openRecordText.setVisibility(View.GONE);
                vipHost.avatarView.setVisibility(View.GONE);
                vipHost.titleLayout.setVisibility(View.GONE);
                vipHost.priceView.setVisibility(View.VISIBLE);
        }
    }
}
