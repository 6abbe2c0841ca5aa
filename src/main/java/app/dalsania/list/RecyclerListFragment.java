/*
 * Base fragment for a paged list: subclasses supply the adapter and the loader, and may replace
 * the linear layout manager. bindContentView finds the optional refresh layout and the required
 * recycler view, wires the adapter's callbacks and attaches it. reload is the single entry point
 * for loading: it disposes the previous subscriptions, shows a loading or pull-refresh state,
 * resets the loader to the first page and subscribes to its result. Content updates, the
 * placeholder's retry action and onInitView all end in reload.
 */
package app.dalsania.list;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.PlaceholderHolder;
import com.dream.architecture.view.CustomHeader;
import com.jalroto.jalroto.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import io.reactivex.rxjava3.disposables.Disposable;
import permission.PermissionFragment;
import presenter.PresenterScope;
import app.net.Preconditions;

public abstract class RecyclerListFragment<ITEM_PRESENTER_CONTEXT extends PresenterContext, ITEM_MODEL, FRAGMENT_PRESENTER_CONTEXT extends PresenterScope, FRAGMENT_MODEL>
        extends PermissionFragment<FRAGMENT_PRESENTER_CONTEXT, FRAGMENT_MODEL> {
    public static final int INITIAL_PAGE = 0;

    public final RefreshHolder refreshHolder = new RefreshHolder();

    public RecyclerView recyclerView;

    public ListLoader<ITEM_MODEL> loader;

    public Disposable loadDisposable;

    public BaseListAdapter<ITEM_PRESENTER_CONTEXT, ITEM_MODEL> adapter;

    public Disposable observer;

    @Override
    public PlaceholderHolder createPresenter(View contentView) {
        return new PlaceholderHolder(contentView, () -> onInitView());
    }

    @Override
    public final void onInitView() {
        // Calls arriving before the lifecycle reaches CREATED are ignored.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) return;
        Preconditions.dispose(loadDisposable);
        // Clearing the reference makes the following reload count as a first load, so it shows the
        // full loading state instead of the pull-refresh animation.
        loadDisposable = null;
        reload();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Preconditions.dispose(loadDisposable);
        Preconditions.dispose(observer);
        if (recyclerView != null) {
            // The adapter is detached so the recycler view no longer holds it once the fragment's
            // view is gone.
            recyclerView.setAdapter(null);
        }
    }

    @Override
    public void bindContentView(View contentView) {
        refreshHolder.refreshLayout = contentView.findViewById(R.id.swipe_refresh_layout);
        // The refresh layout is optional; every use of it is guarded against null.
        if (refreshHolder.refreshLayout != null) {
            refreshHolder.refreshLayout.setRefreshHeader(new CustomHeader(getContext()));
        }
        DispatchConsumer refreshListener = new DispatchConsumer(0, this);
        if (refreshHolder.refreshLayout != null) {
            refreshHolder.refreshLayout.setOnRefreshListener(refreshListener);
        }
        recyclerView = contentView.findViewById(R.id.recycler_view);
        // recycler_view must exist in the layout; a missing one fails here.
        recyclerView.setLayoutManager(createLayoutManager());
        adapter = createAdapter();
        adapter.resultCallback = new LoadResultConsumer(this);
        adapter.emptyStateListener = new EmptyStateConsumer(this);
        adapter.fragment = this;
        adapter.recyclerView2 = recyclerView;
        recyclerView.setAdapter(adapter);
        super.bindContentView(contentView);
    }

    @Override
    public final void onContentViewUpdated() {
        reload();
    }

    @Override
    public int getContentViewLayoutId2() {
        return R.layout.fragment_recycler_view;
    }

    public abstract BaseListAdapter<ITEM_PRESENTER_CONTEXT, ITEM_MODEL> createAdapter();

    public abstract ListLoader<ITEM_MODEL> createLoader();

    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    public final void reload() {
        // Must run on the thread MainThread.check expects. Loads are started and disposed only here and
        // in the lifecycle callbacks.
        app.core.MainThread.check();
        Preconditions.dispose(loadDisposable);
        Preconditions.dispose(observer);
        // dispose does not clear the field, so first is true only before the very first load or
        // after onInitView nulls it; every other reload starts the pull-refresh header instead,
        // unless it is already refreshing.
        boolean first = loadDisposable == null;
        if (first) {
            if (presenter != null) {
                presenter.showLoading();
            }
            recyclerView.scrollToPosition(0);
        } else if (refreshHolder.refreshLayout != null && refreshHolder.refreshLayout.getState() != RefreshState.Refreshing) {
            refreshHolder.refreshLayout.autoRefresh();
        }
        // The loader is created once and reused; only its page is reset, to INITIAL_PAGE 0, before
        // each execute.
        if (loader == null) {
            loader = createLoader();
        }
        loader.page = INITIAL_PAGE;
        loadDisposable = loader.execute()
                .subscribe(new SwitchCallback(0, this), new MultiCallback(0, this));
    }

    /**
     * Holds the optional refresh layout, null when the layout has no swipe_refresh_layout view.
     */
    public static final class RefreshHolder {
        public SmartRefreshLayout refreshLayout;
    }
}
