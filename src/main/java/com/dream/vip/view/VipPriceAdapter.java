/*
 * Adapter for the VIP plan list: it binds each plan's plan_name and frist_price into an
 * item_vip_price cell and highlights the cell that matches selectedPlan. The constructor
 * preselects the first plan. Each bind gives the cell a new PlanClickListener, which changes
 * selectedPlan and reports through callback. The adapter never rebinds itself after a tap, so the
 * highlight moves only when the owner calls notifyDataSetChanged, as OpenVipView's callback does.
 */
package com.dream.vip.view;

import app.core.ResourceUtils;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dream.feature.model.vip.VipPlan;
import com.jalroto.jalroto.R;

import java.util.List;

public final class VipPriceAdapter extends RecyclerView.Adapter {
    /**
     * Set by the owner after construction; while null, taps still change selectedPlan but nobody
     * is told.
     */
    public PriceSelectCallback callback;
    public VipPlan selectedPlan;
    public List<VipPlan> plans;

    public VipPriceAdapter(List<VipPlan> plans) {
        this.plans = plans;
        if (plans != null && !plans.isEmpty()) {
            selectedPlan = this.plans.get(0);
        }
    }

    @Override
    public final int getItemCount() {
        // A null plans list counts as empty, so no bind is requested.
        return this.plans == null ? 0 : this.plans.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int index) {
        final PriceViewHolder priceHolder = (PriceViewHolder) holder;
        final VipPlan plan = this.plans.get(index);
        if (null != plan) {
            // A cell counts as selected only when both id and plan_name match; e.g. a plan with id
            // 3 named "Month" draws unselected while id 3 "Year" is selected.
            if (this.selectedPlan != null && this.selectedPlan.id == plan.id && TextUtils.equals(this.selectedPlan.plan_name,plan.plan_name)) {
                priceHolder.titleView.setTextColor(ResourceUtils.getColor(R.color.t_7_vip_price_item_title_select));
                priceHolder.priceView.setTextColor(ResourceUtils.getColor(R.color.t_7_vip_price_item_price_select));
                priceHolder.itemLayout.setBackgroundResource(R.drawable.bg_vip_price_item_select);
            } else {
                priceHolder.titleView.setTextColor(ResourceUtils.getColor(R.color.t_7_vip_price_item_title));
                priceHolder.priceView.setTextColor(ResourceUtils.getColor(R.color.t_7_vip_price_item_price));
                priceHolder.itemLayout.setBackgroundResource(R.drawable.bg_vip_price_item);
            }

            priceHolder.titleView.setText(plan.plan_name);
            priceHolder.priceView.setText(plan.frist_price);
            // A new listener on every bind means a recycled cell always reports the plan it now
            // shows.
            priceHolder.itemLayout.setOnClickListener(
                    new PlanClickListener(this, plan)
            );
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached here, because RecyclerView attaches the cell itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_price, parent, false);

        return new PriceViewHolder(view);
    }

    public interface PriceSelectCallback {
        public void onSelect(VipPlan plan);
    }

    /**
     * Looks up the three child views once per cell, so binds reuse them instead of searching each
     * time.
     */
    public static final class PriceViewHolder extends RecyclerView.ViewHolder {
        public TextView priceView;
        public LinearLayout itemLayout;
        public TextView titleView;

        public PriceViewHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.title_tv);
            this.priceView = (TextView) itemView.findViewById(R.id.price_tv);
            this.itemLayout = (LinearLayout) itemView.findViewById(R.id.item_price_ll);
        }
    }
}
