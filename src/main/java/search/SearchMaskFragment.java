/*
 * Entry fragment with a search row and three feature tiles. The search row starts SearchActivity,
 * and each tile passes its DalsaNiaHost to openHost. For subscribed users openHost hands the host
 * to the DalsaNiaListener; otherwise it shows the VIP dialog, whose action calls the
 * CalendarListener. onViewCreated also fetches dream rooms, and onDestroyView disposes that
 * request.
 */
package search;

import com.dream.architecture.rxjava.RxSchedulers;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;


import app.dialog.DialogUtils;
import dalsania.DalsaNiaApi;
import app.dalsania.list.SwitchCallback;
import app.listener.CalendarListener;
import app.listener.ComponentRegistry;
import app.listener.DalsaNiaListener;
import app.net.Preconditions;
import app.net.RetrofitClient;
import app.ui.fragment.BaseFragment;
import app.user.UserSessionManager;

import com.dream.feature.model.dalsania.DalsaNiaHost;
import com.dream.search.activity.SearchActivity;
import com.jalroto.jalroto.R;

import io.reactivex.rxjava3.disposables.Disposable;

import view.callback.MultiCallback;

public class SearchMaskFragment extends BaseFragment implements View.OnClickListener {

    public static final int defaultFlag;

    static {
        defaultFlag = 0;
    }

    public RelativeLayout searchLayout;
    public RelativeLayout analyzeLayout;
    public RelativeLayout patchLayout;
    public RelativeLayout drawLayout;

    /**
     * A tile tapped while its host is null does nothing, because openHost returns early.
     */
    public DalsaNiaHost analyzeHost;
    public DalsaNiaHost patchHost;
    public DalsaNiaHost drawHost;
    /**
     * Handle of the dream-room request, kept so it can be disposed when the view is recreated or
     * destroyed.
     */
    public Disposable searchDisposable;

    /**
     * The subscription state is read from the session singleton on each call, so a change in
     * subscription applies to the next tap.
     */
    public final void openHost(DalsaNiaHost dalsaNiaHost) {
        if (dalsaNiaHost == null) {
            return;
        }
        // 判断订阅情况
        if (UserSessionManager.SingletonHolder.INSTANCE.isSubscribed()) {
            // 已订阅
            ComponentRegistry.get(DalsaNiaListener.class).onDalsaNiaRemove(getActivity(), dalsaNiaHost);
        } else {
            // 未订阅
            DialogUtils.showVipDialog(getActivity(), new Runnable() {
                // getActivity is read when the dialog's action runs, not when the dialog was
                // shown.
                @Override
                public void run() {
                    ComponentRegistry.get(CalendarListener.class).onCalendarAttach(getActivity());
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Ids that match none of the branches below are ignored.
        int id = v.getId();
        if (id == R.id.search_mask_search) {
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            startActivity(intent);
        } else if (id == R.id.dream_analyze) {
            openHost(analyzeHost);
        } else if (id == R.id.dream_patch) {
            openHost(patchHost);
        } else if (id == R.id.dream_draw) {
            openHost(drawHost);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_mask, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // All four ids must be RelativeLayouts in fragment_search_mask, or these casts fail.
        searchLayout = (RelativeLayout) view.findViewById(R.id.search_mask_search);
        analyzeLayout = (RelativeLayout) view.findViewById(R.id.dream_analyze);
        patchLayout = (RelativeLayout) view.findViewById(R.id.dream_patch);
        drawLayout = (RelativeLayout) view.findViewById(R.id.dream_draw);

        searchLayout.setOnClickListener(this);
        analyzeLayout.setOnClickListener(this);
        patchLayout.setOnClickListener(this);
        drawLayout.setOnClickListener(this);

        // 搜索
        Disposable searchDisposable = this.searchDisposable;
        // Any earlier request is disposed first, so calling onViewCreated again leaves only one
        // request active.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        // The request is built from a new SearchRequest each time, and both the success and the
        // error handler receive this fragment.
        this.searchDisposable = RxSchedulers
                .ioToMain(RetrofitClient.create(DalsaNiaApi.class).fetchDreamRooms(new SearchRequest()))
                .subscribe(new MultiCallback(9, this), new SwitchCallback(5, this));
    }

    @Override
    public void onDestroyView() {
        // Disposed before super.onDestroyView and then cleared, so a later onViewCreated starts
        // with no handle.
        Preconditions.dispose(this.searchDisposable);
        this.searchDisposable = null;
        super.onDestroyView();
    }
}
