/*
 * Binds VipFuncItem entries into item_vip_func rows that show an icon, a name and a description
 * taken from feature_remark. The icon follows the same rule as VipFuncAcrossAdapter: the dark icon
 * only when dark mode is on and that icon is non-empty, otherwise feature_icon.
 */
package app.vip.ui;

import app.core.ScreenMetrics;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dream.feature.model.vip.VipFuncItem;
import com.jalroto.jalroto.R;

import java.util.ArrayList;
import java.util.List;

public final class VipFuncAdapter extends RecyclerView.Adapter {
    public List<VipFuncItem> funcs;

    public VipFuncAdapter(ArrayList<VipFuncItem> recordVips) {
        this.funcs = recordVips;
    }

    @Override
    public final int getItemCount() {
        return this.funcs.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FuncHolder funcHolder = (FuncHolder) holder;
        VipFuncItem func = this.funcs.get(position);
        String feature_icon = func.feature_icon;
        // For example, dark mode with an empty feature_dark_icon still loads feature_icon.
        if (ScreenMetrics.isDarkMode(funcHolder.iconIv.getContext()) && !TextUtils.isEmpty(func.feature_dark_icon)) {
            feature_icon = func.feature_dark_icon;
        }
        Glide.with(funcHolder.iconIv).load(feature_icon).into(funcHolder.iconIv);
        funcHolder.nameTv.setText(func.feature_name);
        // This row adds the remark line that the across layout does not have.
        funcHolder.descTv.setText(func.feature_remark);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FuncHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_func, parent, false));
    }

    public static final class FuncHolder extends RecyclerView.ViewHolder {
        public TextView descTv;
        public ImageView iconIv;
        public TextView nameTv;

        public FuncHolder(View view) {
            super(view);
            this.iconIv = (ImageView) view.findViewById(R.id.func_img);
            this.nameTv = (TextView) view.findViewById(R.id.func_name);
            this.descTv = (TextView) view.findViewById(R.id.func_desc);
        }
    }
}
