/*
 * Shows a list of VIP plans, tracks which plan is chosen and hands that plan to a confirm listener
 * when the pay button is tapped. Both constructors build a select callback, then initView inflates
 * the layout, wires the button and puts link spans into the tips text. setData later creates a
 * fresh VipPriceAdapter, gives it the shared callback and preselects the first plan. A tap on a
 * row updates selectedPlan here through the callback and rebinds the list. The plan reported on
 * confirm is therefore the last one tapped, or else the first in the list.
 */
package com.dream.vip.view;

import app.core.LinkSpanHelper;
import app.core.ResourceUtils;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dream.feature.model.vip.VipPlan;
import com.jalroto.jalroto.R;

import java.util.List;

// VIP 套餐选择视图
public class OpenVipView extends LinearLayout {
    public RecyclerView priceRecyclerView;
    public VipPriceAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Shared by every adapter that setData creates; it copies the tapped plan into selectedPlan
     * and rebinds all rows so the highlight follows the tap.
     */
    public VipPriceAdapter.PriceSelectCallback adapterCallback;
    /**
     * Stays null until setData gets a non-empty list or a row is tapped, so a confirm before then
     * passes null to the listener.
     */
    public VipPlan selectedPlan;
    public PlanConfirmListener confirmListener;
    public TextView tipsView;

    public interface PlanConfirmListener {
        void onConfirm(VipPlan plan);
    }

    public OpenVipView(Context context) {
        super(context);
        this.adapterCallback = new VipPriceAdapter.PriceSelectCallback() {
            @Override
            public void onSelect(VipPlan plan) {
                OpenVipView.this.selectedPlan = plan;
                if (OpenVipView.this.adapter != null) {
                    OpenVipView.this.adapter.notifyDataSetChanged();
                }
            }
        };
        this.initView(context);
    }

    /**
     * context must be an Activity, because each span call casts it and would throw
     * ClassCastException otherwise.
     */
    private void setTips(Context context) {
        String fullStr = ResourceUtils.getString(R.string.vip_tips);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(fullStr);
        String span2 = ResourceUtils.getString(R.string.vip_tips_2);
        // The span covers the first occurrence of the phrase in the full text; e.g. a 4-character
        // phrase found at index 10 spans 10 to 14.
        int start2 = fullStr.indexOf(span2);
        int end2 = start2 + span2.length();
        LinkSpanHelper.applyLinkSpan((Activity)context, spannableString, start2, end2, "http://static.example/doc/agreement.html");


        String span3 = ResourceUtils.getString(R.string.vip_tips_3);
        int start3 = fullStr.indexOf(span3);
        int end3 = start3 + span3.length();
        LinkSpanHelper.applyLinkSpan((Activity)context, spannableString, start3, end3, "http://static.example/doc/privacy_policy.html");


        // The spans only react to taps because LinkMovementMethod is set; without it the text
        // would still show them but ignore clicks.
        tipsView.setText(spannableString);
        tipsView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public final void initView(Context context) {
        // Inflated with this view as parent and attached, so the returned view is this layout and
        // the lookups below search its children.
        View view = LayoutInflater.from(context).inflate(R.layout.item_open_vip, this, true);
        priceRecyclerView = view.findViewById(R.id.vip_price_rv);
        TextView autoCancelTipsView = view.findViewById(R.id.auto_pay_cancel_tips_tv);
        TextView openVipView = view.findViewById(R.id.confirm_and_pay_tv);
        openVipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The listener is read at click time, so one set after construction still gets the
                // tap; with none set the tap does nothing.
                PlanConfirmListener listener = OpenVipView.this.confirmListener;
                if (listener != null) {
                    listener.onConfirm(OpenVipView.this.selectedPlan);
                }
            }
        });
        // Must be assigned before setTips runs, since setTips writes into this view.
        tipsView = view.findViewById(R.id.vip_open_tips_tv);
        this.layoutManager = new LinearLayoutManager(context);
        this.layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        priceRecyclerView.setLayoutManager(this.layoutManager);
        setTips(context);
    }

    public OpenVipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.adapterCallback = new VipPriceAdapter.PriceSelectCallback() {
            @Override
            public void onSelect(VipPlan plan) {
                OpenVipView.this.selectedPlan = plan;
                if (OpenVipView.this.adapter != null) {
                    OpenVipView.this.adapter.notifyDataSetChanged();
                }
            }
        };
        this.initView(context);
    }

    public void setConfirmListener(PlanConfirmListener l) {
        this.confirmListener = l;
    }

    /**
     * Replaces any earlier adapter instead of updating it; for a null or empty list selectedPlan
     * is left as it was, so an earlier choice survives.
     */
    public void setData(List<VipPlan> data) {
        this.adapter = new VipPriceAdapter(data);
        // PlanClickListener reads adapter.callback at click time, so attaching it here is enough
        // for row taps to reach this view.
        this.adapter.callback = this.adapterCallback;
        priceRecyclerView.setAdapter(this.adapter);
        if (data != null && !data.isEmpty()) {
            this.selectedPlan = data.get(0);
        }
    }
}
