/*
 * Click handler for one plan row: it stores its plan as the adapter's selectedPlan, then passes
 * that plan to the adapter's callback when one is set.
 */
package com.dream.vip.view;

import android.view.View;

import com.dream.feature.model.vip.VipPlan;

public final class PlanClickListener implements View.OnClickListener {
    public final VipPriceAdapter adapter;

    public final VipPlan plan;

    public PlanClickListener(VipPriceAdapter adapter, VipPlan plan){
        this.adapter = adapter;
        this.plan = plan;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.selectedPlan = this.plan;
        VipPlan plan = this.adapter.selectedPlan;

        if (null != this.adapter.callback) {
            this.adapter.callback.onSelect(plan);
        }
    }
}
