/*
 * Binds VipRecord entries into item_auto_pay_record rows that show each order's name, date and
 * amount as text. The list from the constructor is kept by reference and read on every count and
 * bind, so changes to it appear once the adapter is notified.
 */
package app.vip.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dream.feature.model.vip.VipRecord;
import com.jalroto.jalroto.R;

import java.util.List;

public final class VipRecordAdapter extends RecyclerView.Adapter {
    public List<VipRecord> records;

    public VipRecordAdapter(List<VipRecord> records) {
        this.records = records;
    }

    @Override
    public final int getItemCount() {
        return this.records.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecordHolder recordHolder = (RecordHolder) holder;
        VipRecord record = this.records.get(position);
        recordHolder.titleTv.setText(record.order_name);
        recordHolder.timeTv.setText(record.order_date);
        // The amount is handed to setText as it comes, with no formatting here.
        recordHolder.costTv.setText(record.order_amount);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_auto_pay_record, parent, false));
    }

    public static final class RecordHolder extends RecyclerView.ViewHolder {
        public TextView costTv;
        public TextView timeTv;
        public TextView titleTv;

        /**
         * Finds the three text views once per inflated row so every bind reuses them.
         */
        public RecordHolder(View view) {
            super(view);
            ImageView iconIv = view.findViewById(R.id.icon_iv);
            this.titleTv = (TextView) view.findViewById(R.id.open_record_title_tv);
            this.timeTv = (TextView) view.findViewById(R.id.open_record_time_tv);
            this.costTv = (TextView) view.findViewById(R.id.open_record_cost_tv);
        }
    }
}
