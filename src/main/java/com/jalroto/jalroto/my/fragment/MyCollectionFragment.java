/*
 * Shows a paged list of entries fetched from the "22002" endpoint, with pull-to-refresh and
 * load-more. Each request goes through AutoNetUtil.executePost with a startIndex page number. One
 * of two inner callbacks then writes the result into the adapter: RefreshCallBack replaces the
 * rows and LoadMoreCallBack appends to them. mPager is the page counter both paths share. Item
 * taps are forwarded to the owning MyFragment, which performs the action and may remove the row
 * from this fragment's adapter.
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
import com.jalroto.jalroto.my.adapter.MyCollectionDreamAdapter;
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

public class MyCollectionFragment extends BaseFantasyFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Stands in for the list when a refresh finds nothing; taps on its empty or error view start a
     * new refresh.
     */
    private EmptyLayout emptyLayout;

    private MyCollectionDreamAdapter mAdapter;

    /**
     * Last page loaded: set to 1 by refresh() and raised only when a load-more succeeds, so a
     * failed load-more asks for the same page again next time.
     */
    private int mPager;

    /**
     * Handles item actions. It is set by the one-argument constructor, or taken from the parent
     * fragment in registerListener when that parent is a MyFragment.
     */
    private MyFragment fragment;

    public MyCollectionFragment() {
    }

    public MyCollectionFragment(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume starts the refresh layout's own animated refresh, which reaches
        // refresh() through the onRefresh listener. Later resumes reload page 1 directly, so the
        // list is current whenever the fragment returns.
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
        emptyLayout.changeEmptyShowMsg("暂无收藏数据\n去世界看看有没有你感兴趣的~");
        mAdapter = new MyCollectionDreamAdapter(getActivity());
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(null);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        // Retry from the empty or error view goes through the same auto refresh as a pull, so it
        // ends in RefreshCallBack.
        emptyLayout.setmEmptyListener(v -> refreshLayout.autoRefresh());
        emptyLayout.setmErrorListener(v -> refreshLayout.autoRefresh());
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                MyCollectionFragment.this.refresh();
            }
        });
        // Covers an instance made with the no-argument constructor. It must run before the item
        // listener below, which reads fragment on every tap.
        if (fragment == null && getParentFragment() instanceof MyFragment) {
            fragment = (MyFragment) getParentFragment();
        }
        // Passes this fragment's own adapter along so MyFragment removes rows from this list and
        // not the other tab's.
        mAdapter.setOnItemOptListener((view, item, operator, position) ->
                fragment.handleItemClick(item, operator, position, mAdapter));
    }

    private void refresh() {
        // Clears any empty or error view first so the list is visible while page 1 reloads.
        emptyLayout.showContent();
        mPager = 1;
        Map<String, Object> params = new ArrayMap<>(1);
        params.put("startIndex", mPager);
        AutoNetUtil.executePost("22002", params, new RefreshCallBack());
    }

    private void loadMore() {
        Map<String, Object> params = new ArrayMap<>(1);
        // Asks for the page after mPager without changing it. For example, with mPager at 2 this
        // requests 3, and mPager becomes 3 only in LoadMoreCallBack.onSuccess.
        params.put("startIndex", mPager + 1);
        AutoNetUtil.executePost("22002", params, new LoadMoreCallBack());
    }

    /**
     * Handles page 1: rows arriving in onSuccess replace every row, and onEmpty clears the list
     * and shows the empty view.
     */
    private class RefreshCallBack extends AbsAutoNetCallback<WordListResponse, List<FantasyEntity>> {

        @Override
        public boolean handlerBefore(WordListResponse baseEntity, FlowableEmitter<List<FantasyEntity>> emitter) {
            List<FantasyEntity> info = baseEntity.getInfo();
            // Only a non-null, non-empty list is emitted, so onSuccess never receives an empty
            // page; anything else is reported as an EmptyError.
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
            // A full page of 10 leaves load-more on. With 7 rows the last page has been reached,
            // so load-more is switched off.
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
            // Drops rows from an earlier refresh before the empty view appears, and disables
            // load-more since there is no second page.
            mAdapter.replaceAll(new ArrayList<>());
            emptyLayout.showEmpty();
            refreshLayout.setEnableLoadMore(false);
        }

        @Override
        public void onComplete() {
            super.onComplete();
            // Stops the pull-to-refresh header animation.
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Handles later pages: rows are appended, and the page counter advances only on success.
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
            // Advances only here, so mPager always names the last page actually appended.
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
            // Unlike an empty refresh, the rows already shown stay; only further load-more is
            // disabled.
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
