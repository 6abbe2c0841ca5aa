/*
 * Binds VipFuncItem entries into rows of icon and name, reading the list passed to the constructor
 * directly. On each bind it uses the dark-mode icon when the system is in dark mode and the item
 * has one, and loads the chosen URL through Glide.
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

public final class VipFuncAcrossAdapter extends RecyclerView.Adapter {
    public List<VipFuncItem> funcs;

    public VipFuncAcrossAdapter(ArrayList<VipFuncItem> recordVips) {
        this.funcs = recordVips;
    }

    @Override
    public final int getItemCount() {
        return this.funcs.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FuncAcrossHolder FuncAcrossHolder = (FuncAcrossHolder) holder;
        VipFuncItem func = this.funcs.get(position);
        String feature_icon = func.feature_icon;
        // Both conditions must hold: in dark mode an item with an empty feature_dark_icon still
        // loads feature_icon, and in light mode the dark icon is never used.
        if (ScreenMetrics.isDarkMode(FuncAcrossHolder.iconIv.getContext()) && !TextUtils.isEmpty(func.feature_dark_icon)) {
            feature_icon = func.feature_dark_icon;
        }
        // Loading through Glide into the ImageView replaces any request a recycled row still had
        // pending.
        Glide.with(FuncAcrossHolder.iconIv).load(feature_icon).into(FuncAcrossHolder.iconIv);
        FuncAcrossHolder.nameTv.setText(func.feature_name);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FuncAcrossHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_func_across, parent, false));
    }

    public static final class FuncAcrossHolder extends RecyclerView.ViewHolder {
        public ImageView iconIv;
        public TextView nameTv;

        /**
         * The item_vip_func_across layout uses func_img_iv and func_name_tv, which differ from the
         * ids in VipFuncAdapter's row.
         */
        public FuncAcrossHolder(View view) {
            super(view);
            this.iconIv = (ImageView) view.findViewById(R.id.func_img_iv);
            this.nameTv = (TextView) view.findViewById(R.id.func_name_tv);
        }
    }
}
