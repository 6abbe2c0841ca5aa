/*
 * Shows a paged list from the "22001" endpoint, asked for with type 1 and a startIndex page
 * number, with pull-to-refresh and load-more. refresh() resets to page 1 and its callback replaces
 * the adapter's rows. loadMore() asks for the next page, and its callback appends rows and
 * advances the shared mPager counter. Item taps are handed to the owning MyFragment together with
 * this adapter, so that fragment can remove rows from this list.
 */
package com.jalroto.jalroto.my.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.xiaoxige.autonet_api.abstracts.AbsAutoNetCallback;
import cn.xiaoxige.autonet_api.error.EmptyError;

import com.jalroto.jalroto.R;
import com.jalroto.jalroto.base.fragment.BaseFantasyFragment;
import com.jalroto.jalroto.my.adapter.MyDreamAdapter;
import com.jalroto.jalroto.util.AutoNetUtil;
import com.jalroto.jalroto.util.HandlerError;
import com.jalroto.jalroto.word.resopnse.FantasyEntity;
import com.jalroto.jalroto.word.resopnse.WordListResponse;
import com.quadaren.jalroto.widget.emptylayout.EmptyLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.FlowableEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyDreamFragment extends BaseFantasyFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Shown in place of the list when page 1 comes back empty; its empty and error taps trigger a
     * fresh refresh.
     */
    private EmptyLayout emptyLayout;

    private MyDreamAdapter mAdapter;

    /**
     * Page counter: 1 after each refresh, incremented only after a successful load-more, so a
     * failed one retries the same page.
     */
    private int mPager;

    /**
     * Receives item actions. It comes from the one-argument constructor, or from the parent
     * fragment when that is a MyFragment.
     */
    private MyFragment fragment;

    public MyDreamFragment() {
    }

    public MyDreamFragment(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume triggers the layout's animated auto refresh, which calls refresh() via
        // onRefresh. Every later resume reloads page 1 directly.
        if (isLoadData) {
            refresh();
        } else {
            isLoadData = true;
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected int onLayoutInflater() {
        return R.layout.fragment_my_dream;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        emptyLayout = new EmptyLayout(getActivity(), refreshLayout, 0);
        emptyLayout.changeEmptyShowMsg("暂无原创记录\n赶快记录下你的其妙梦境吧~");
        mAdapter = new MyDreamAdapter(getActivity());
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(null);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        // Both retry taps reuse the auto refresh, so recovery follows the normal refresh path.
        emptyLayout.setmEmptyListener(v -> refreshLayout.autoRefresh());
        emptyLayout.setmErrorListener(v -> refreshLayout.autoRefresh());
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                MyDreamFragment.this.refresh();
            }
        });
        // Fills fragment when the no-argument constructor was used. This must happen before the
        // listener below, which uses fragment on each tap.
        if (fragment == null && getParentFragment() instanceof MyFragment) {
            fragment = (MyFragment) getParentFragment();
        }
        // Hands over this adapter so removals triggered from MyFragment hit this tab's list.
        mAdapter.setOnItemOptListener((view, item, operator, position) ->
                fragment.handleItemClick(item, operator, position, mAdapter));
    }

    private void refresh() {
        // Hides a leftover empty or error view so the list shows while page 1 reloads.
        emptyLayout.showContent();
        mPager = 1;
        Map<String, Object> params = new ArrayMap<>(2);
        // Both requests send the same type value; only startIndex differs between refresh and
        // load-more.
        params.put("type", 1);
        params.put("startIndex", mPager);
        AutoNetUtil.executePost("22001", params, new RefreshCallBack());
    }

    private void loadMore() {
        Map<String, Object> params = new ArrayMap<>(2);
        params.put("type", 1);
        // Requests mPager + 1 but leaves mPager alone. For example, with mPager at 1 it asks for
        // 2, and mPager turns 2 only once that page is appended.
        params.put("startIndex", mPager + 1);
        AutoNetUtil.executePost("22001", params, new LoadMoreCallBack());
    }

    /**
     * Callback for page 1: onSuccess replaces every row, and onEmpty empties the adapter and shows
     * the empty view.
     */
    private class RefreshCallBack extends AbsAutoNetCallback<WordListResponse, List<FantasyEntity>> {

        @Override
        public boolean handlerBefore(WordListResponse baseEntity, FlowableEmitter<List<FantasyEntity>> emitter) {
            List<FantasyEntity> info = baseEntity.getInfo();
            // Emits only a non-null, non-empty list; otherwise it signals EmptyError, so onSuccess
            // never gets an empty page.
            if (info != null && !info.isEmpty()) {
                emitter.onNext(info);
            } else {
                emitter.onError(new EmptyError());
            }
            return true;
        }

        @Override
        public void onSuccess(List<FantasyEntity> entities) {
            super.onSuccess(entities);
            mAdapter.replaceAll(entities);
            // Load-more stays enabled only after a full page of 10. For example, 4 rows means no
            // further page, so it is disabled.
            refreshLayout.setEnableLoadMore(entities.size() == 10);
        }

        @Override
        public void onFailed(Throwable throwable) {
            super.onFailed(throwable);
            HandlerError.handlerError(throwable);
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            HandlerError.handlerEmpty();
            // Removes rows kept from a previous refresh, then turns off load-more and shows the
            // empty view.
            mAdapter.replaceAll(new ArrayList<>());
            refreshLayout.setEnableLoadMore(false);
            emptyLayout.showEmpty();
        }

        @Override
        public void onComplete() {
            super.onComplete();
            // Stops the refresh header animation.
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Callback for pages after the first: appends rows and moves the page counter forward only on
     * success.
     */
    private class LoadMoreCallBack extends AbsAutoNetCallback<WordListResponse, List<FantasyEntity>> {

        @Override
        public boolean handlerBefore(WordListResponse baseEntity, FlowableEmitter<List<FantasyEntity>> emitter) {
            List<FantasyEntity> info = baseEntity.getInfo();
            if (info != null && !info.isEmpty()) {
                emitter.onNext(info);
            } else {
                emitter.onError(new EmptyError());
            }
            return true;
        }

        @Override
        public void onSuccess(List<FantasyEntity> entities) {
            super.onSuccess(entities);
            // Only here does mPager change, so it always matches the last page appended.
            mPager++;
            mAdapter.addAll(entities);
            refreshLayout.setEnableLoadMore(entities.size() == 10);
        }

        @Override
        public void onFailed(Throwable throwable) {
            super.onFailed(throwable);
            HandlerError.handlerError(throwable);
        }

        @Override
        public void onEmpty() {
            super.onEmpty();
            // Keeps the rows already shown and just stops further load-more attempts.
            HandlerError.handlerNoMore();
            refreshLayout.setEnableLoadMore(false);
        }

        @Override
        public void onComplete() {
            super.onComplete();
            // Ends the load-more footer animation.
            refreshLayout.finishLoadMore();
        }
    }

}
