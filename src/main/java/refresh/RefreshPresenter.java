/*
 * Base fragment that loads its MODEL through a Loader and drives a SmartRefreshLayout. The first
 * load shows the loading placeholder, and later loads show the layout's refresh header.
 * refreshData disposes any running load before subscribing again, so only the latest load stays
 * subscribed. onInitView also clears data, so a restart counts as a first load. Subclasses supply
 * the loader through createLoader, which is called once and then kept.
 */
package refresh;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import app.dalsania.list.RefreshCallback;
import app.dalsania.list.SwitchCallback;
import app.net.Preconditions;
import permission.PermissionFragment;
import presenter.PresenterScope;
import view.callback.MultiCallback;

import com.dream.architecture.view.CustomHeader;
import com.jalroto.jalroto.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import io.reactivex.rxjava3.disposables.Disposable;

public abstract class RefreshPresenter<PRESENTER_CONTEXT extends PresenterScope, MODEL>
        extends PermissionFragment<PRESENTER_CONTEXT, MODEL> {

    public static final int INITIAL_PAGE = 0;

    public final Holder holder = new Holder();
    public Disposable loadDisposable;
    public Loader<MODEL> loader;
    public MODEL data;

    @Override
    public final void onInitView() {
        // Skips reloading until the lifecycle has reached at least CREATED.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) return;

        // 初始化列表
        Preconditions.dispose(loadDisposable);
        // Clearing data makes refreshData show the loading placeholder instead of the refresh
        // header.
        data = null;
        SmartRefreshLayout refreshLayout = holder.refreshLayout;
        refreshData();
    }

    @Override
    public void bindContentView(View contentView) {
        super.bindContentView(contentView);
        // 刷新控件
        holder.refreshLayout = contentView.findViewById(R.id.swipe_refresh_layout);
        if (holder.refreshLayout != null) {
            holder.refreshLayout.setRefreshHeader(new CustomHeader(getContext()));
        }
        Holder holderRef = holder;
        // Pull gestures go to RefreshCallback id 1; no listener is set when the layout lacks
        // R.id.swipe_refresh_layout.
        RefreshCallback refreshCallback = new RefreshCallback(1, this);
        if (holderRef.refreshLayout != null) {
            holderRef.refreshLayout.setOnRefreshListener(refreshCallback);
        }
    }

    @Override
    public final void onContentViewUpdated() {
        SmartRefreshLayout refreshLayout = holder.refreshLayout;
        refreshData();
    }

    public final void refreshData() {
        app.core.MainThread.check();
        Preconditions.dispose(loadDisposable);
        // A first load with no data shows the loading placeholder. Later loads call h() on the layout unless it
        // is already Refreshing.
        if (data == null && presenter != null) {
            presenter.showLoading();
        } else if (holder.refreshLayout != null && holder.refreshLayout.getState() != RefreshState.Refreshing) {
            // Skipped while the layout is already Refreshing, for example when a user pull started
            // this refresh.
            holder.refreshLayout.autoRefresh();
        }

        if (loader == null) loader = createLoader();
        // Results go to MultiCallback id 2 and errors to SwitchCallback id 1; the disposable is
        // kept so the next refresh can cancel this load.
        loadDisposable = loader.execute().subscribe(new MultiCallback(2, this),
                new SwitchCallback(1, this));
    }

    public abstract Loader<MODEL> createLoader();

    @Override
    public final boolean isCacheEnabled() {
        return false;
    }

    public static final class Holder {
        public SmartRefreshLayout refreshLayout;
    }
}
