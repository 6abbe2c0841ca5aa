/*
 * Shows VIP records in two tabs plus a shared empty view. Each tab has a header with a label and a
 * divider over its own RecyclerView. onViewCreated binds the views and wires the two headers to
 * showTab(true) and showTab(false). It then starts one records request, whose result goes to
 * DispatchConsumer and whose errors go to CallbackDispatcher. showTab alone sets the tab colors,
 * visibility and empty message, so every tab switch passes through it. The request is disposed in
 * onDestroyView.
 */
package app.list;

import com.dream.architecture.rxjava.RxSchedulers;
import app.core.ResourceUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalroto.jalroto.R;

import io.reactivex.rxjava3.disposables.Disposable;

import app.dalsania.list.DispatchConsumer;
import app.inputcontent.CallbackDispatcher;
import app.net.Preconditions;
import app.net.RetrofitClient;
import app.ui.fragment.BaseFragment;
import app.vip.VipApi;
import app.vip.ui.VipRecordAdapter;
import model.vip.OrderTypeRequest;

/**
 * VIP记录页
 */
public class VipRecordFragment extends BaseFragment {
    public static final String TAG = VipRecordFragment.class.getSimpleName();
    public RelativeLayout autoRecordContainer;
    public TextView autoRecordText;
    public View autoRecordDivider;
    public RecyclerView autoRecordList;
    public RelativeLayout historyContainer;
    public TextView historyText;
    public View historyDivider;
    public RecyclerView historyList;
    public LinearLayout emptyContainer;
    public TextView emptyText;
    /**
     * Read only by showTab. A null adapter or null records both count as no data, so the history
     * tab shows the empty view until records exist.
     */
    public VipRecordAdapter recordAdapter;
    public Disposable loadDisposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vip_record, container, false);
    }

    @Override
    public void onDestroyView() {
        Preconditions.dispose(loadDisposable);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View backRl = view.findViewById(R.id.back);
        backRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        autoRecordContainer = (RelativeLayout) view.findViewById(R.id.auto_record_rl);
        autoRecordText = (TextView) view.findViewById(R.id.auto_record_tv);
        autoRecordDivider = view.findViewById(R.id.auto_record_view);
        autoRecordList = (RecyclerView) view.findViewById(R.id.auto_record_rv);
        LinearLayoutManager autoRecordLayoutManager = new LinearLayoutManager(getActivity());
        autoRecordList.setLayoutManager(autoRecordLayoutManager);

        historyContainer = (RelativeLayout) view.findViewById(R.id.record_history_rl);
        historyText = (TextView) view.findViewById(R.id.record_history_tv);
        historyDivider = view.findViewById(R.id.record_history_view);
        historyList = (RecyclerView) view.findViewById(R.id.record_history_rv);
        LinearLayoutManager historyLayoutManager = new LinearLayoutManager(getActivity());
        historyList.setLayoutManager(historyLayoutManager);

        emptyContainer = (LinearLayout) view.findViewById(R.id.empty_ll);
        emptyText = (TextView) view.findViewById(R.id.empty_tv);

        autoRecordContainer.setOnClickListener(new AutoRecordClickListener(this));
        historyContainer.setOnClickListener(new HistoryClickListener(this));

        // Disposes any earlier request so a recreated view does not keep two subscriptions
        // running.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        // Sends a default OrderTypeRequest; the result goes to DispatchConsumer(15, this) and
        // failures to CallbackDispatcher(15, this).
        loadDisposable = RxSchedulers.ioToMain(RetrofitClient.create(VipApi.class).getVipRecords(new OrderTypeRequest()))
                .subscribe(new DispatchConsumer(15, this), new CallbackDispatcher(15, this));
    }

    /** Once the records are loaded the history tab shows them. */
    public final void setLoaded(boolean loaded) {
        // loaded true calls showTab(false), the history tab; false selects the other tab.
        showTab(!loaded);
    }

    /**
     * auto true gives the first label the selected color and shows its divider and list, and dims
     * and hides the history side; false mirrors this.
     */
    public final void showTab(boolean auto) {
        autoRecordText.setTextColor(auto ? ResourceUtils.getColor(R.color.t_7_vip_price_item_price_select) : ResourceUtils.getColor(R.color.t_7_vip_recycle_content));
        autoRecordDivider.setVisibility(auto ? View.VISIBLE : View.GONE);
        autoRecordList.setVisibility(auto ? View.VISIBLE : View.GONE);
        historyText.setTextColor(auto ? ResourceUtils.getColor(R.color.t_7_vip_recycle_content) : ResourceUtils.getColor(R.color.t_7_vip_price_item_price_select));
        historyDivider.setVisibility(auto ? View.GONE : View.VISIBLE);
        historyList.setVisibility(auto ? View.GONE : View.VISIBLE);
        // The empty message is reset on every switch so it matches the current tab even while the
        // empty view is hidden.
        emptyText.setText(auto ? ResourceUtils.getString(R.string.empty_auto_pay) : ResourceUtils.getString(R.string.empty_pay_record));
        // The auto-pay tab always shows the empty view; the history tab only when it has no records.
        boolean hasData = !auto && (recordAdapter != null && recordAdapter.records != null && !recordAdapter.records.isEmpty());
        emptyContainer.setVisibility(!hasData ? View.VISIBLE : View.GONE);
    }

}
