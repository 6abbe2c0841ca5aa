/*
 * Shows a paged list of DreamInfo records with a delete action and a second per-record request.
 * onViewCreated asks for the first page, and ListInitConsumer builds the adapter over items. While
 * pages come back full, loadPage fetches the next one, which ListLoadConsumer appends. A delete
 * passes a confirm dialog, then confirmDeleteAction posts it and ListItemConsumer removes the
 * matching row. The consumers change items, page, adapter and recycleView directly, so they all
 * share this fragment's state.
 */
package app.list;

import com.dream.architecture.rxjava.RxSchedulers;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dream.vip.model.RecycleListParam;
import com.jalroto.jalroto.R;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;

import app.dialog.DialogUtils;
import app.dalsania.list.SwitchCallback;
import app.dream.model.DreamInfo;
import app.net.Preconditions;
import app.net.RetrofitClient;
import app.ui.fragment.BaseFragment;
import app.vip.VipApi;
import app.vip.ui.DreamRecordAdapter;
import model.vip.RecycleDeleteRequest;
import model.vip.RecycleListRequest;
import model.vip.RecycleRequest;
import view.callback.MultiCallback;

public class RecycleListFragment extends BaseFragment {
    public RecyclerView recycleView;
    public Disposable reloadObserver;
    public Disposable loadDisposable;
    public DreamRecordAdapter adapter;
    public ArrayList<DreamInfo> items = new ArrayList<>();
    /**
     * Sent as startIndex and advanced by pageSize after each full page, so requests go 1, 51, 101
     * with the default size.
     */
    public int page = 1;
    public int pageSize = 50;
    public Disposable refreshObserver;
    public Disposable deleteObserver;
    /**
     * Target of actionNow2 and confirmDeleteAction, which both do nothing while it is null;
     * ListItemConsumer matches rows by its dreamId.
     */
    public DreamInfo selectedItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recycle_list, container, false);
    }

    @Override
    public void onDestroyView() {
        // Disposing the page requests stops ListInitConsumer and ListLoadConsumer from touching
        // recycleView after the view is gone.
        Preconditions.dispose(reloadObserver);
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

        recycleView = (RecyclerView) view.findViewById(R.id.recycle_list_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycleView.setLayoutManager(layoutManager);

        // Drops any earlier first-page request so only one subscription can fill items.
        if (reloadObserver != null) {
            reloadObserver.dispose();
        }
        RecycleListParam param = new RecycleListParam();
        param.startIndex = page;
        param.pageSize = pageSize;
        // Success goes to ListInitConsumer kind 0, which builds the adapter; errors go to
        // MultiCallback(13, this).
        reloadObserver = RxSchedulers.ioToMain(RetrofitClient.create(VipApi.class).getVipBanners(new RecycleListRequest(param)))
                .subscribe(new ListInitConsumer(this, 0), new MultiCallback(13, this));
    }

    /**
     * Requests the page at the current page value, replacing any pending page request. Success
     * goes to ListLoadConsumer kind 1, which appends and may chain again; errors go to
     * ListInitConsumer kind 1, which shows a failure toast.
     */
    public final void loadPage() {
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        RecycleListParam param = new RecycleListParam();
        param.startIndex = page;
        param.pageSize = pageSize;
        loadDisposable = RxSchedulers.ioToMain(RetrofitClient.create(VipApi.class).getVipBanners(new RecycleListRequest(param)))
                .subscribe(new ListLoadConsumer(this, 1), new ListInitConsumer(this, 1));
    }

    /**
     * Posts a RecycleRequest for the selected dreamId, replacing any pending one. The result goes
     * to SwitchCallback(9, this fragment); errors go to ListItemConsumer kind 1, which shows a
     * failure toast.
     */
    public Runnable actionNow2 = new Runnable() {
        @Override
        public void run() {
            if (selectedItem != null) {
                int dreamId = selectedItem.dreamId;
                if (refreshObserver != null) {
                    refreshObserver.dispose();
                }
                refreshObserver = RxSchedulers.ioToMain(RetrofitClient.create(VipApi.class).postVipSubscribe(new RecycleRequest(dreamId)))
                        .subscribe(new SwitchCallback(9, RecycleListFragment.this), new ListItemConsumer(RecycleListFragment.this, 1));
            }
        }
    };

    /**
     * Confirm action of the delete dialog. Success goes to ListItemConsumer kind 0, which removes
     * the row; failure goes to ListLoadConsumer kind 0, which shows a toast.
     */
    public Runnable confirmDeleteAction = new Runnable() {
        @Override
        public void run() {
            if (selectedItem != null) {
                int dreamId = selectedItem.dreamId;
                if (deleteObserver != null) {
                    deleteObserver.dispose();
                }
                deleteObserver = RxSchedulers.ioToMain(RetrofitClient.create(VipApi.class).postVipOrder(new RecycleDeleteRequest(dreamId)))
                        .subscribe(new ListItemConsumer(RecycleListFragment.this, 0), new ListLoadConsumer(RecycleListFragment.this, 0));
            }
        }
    };

    public Runnable deleteItemAction = new Runnable() {
        @Override
        public void run() {
            // Asks for confirmation first; cancel runs a NoOpRunnable, so declining changes
            // nothing.
            DialogUtils.showSimpleDialog(getActivity(), "确定要删除吗？", "确定", confirmDeleteAction, "取消", new NoOpRunnable());
        }
    };

    /**
     * Passed to each DreamRecordAdapter that ListInitConsumer creates.
     */
    public DreamRecordAdapter.DreamActionListener adapterListener = new DreamActionHandler(this);


    /**
     * The adapter's listener; a long press reaches the fragment's restore and delete actions
     * through it.
     */
    public static final class DreamActionHandler implements DreamRecordAdapter.DreamActionListener {
        /**
         * The fragment whose selectedItem and actions this handler reaches.
         */
        public final RecycleListFragment fragment;

        public DreamActionHandler(RecycleListFragment fragment) {
            this.fragment = fragment;
        }
    }
}
