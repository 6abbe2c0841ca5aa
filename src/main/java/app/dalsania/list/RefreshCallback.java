/*
 * Passes a pull-to-refresh gesture from a SmartRefreshLayout to its target, chosen by kind; the
 * layout itself is left as it is here.
 */
package app.dalsania.list;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import refresh.RefreshPresenter;

/**
 * Pull-to-refresh, by kind. 1: a RefreshPresenter page loads its data again.
 */
public final class RefreshCallback implements refresh.RefreshCallback {
    public final int kind;
    public final Object target;

    public RefreshCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onRefresh(SmartRefreshLayout refreshLayout) {
        // Other kinds return at once; for kind 1, a target that is not a RefreshPresenter throws
        // ClassCastException.
        switch (kind) {
            case 1:
                ((RefreshPresenter) target).refreshData();
                return;
            default:
                return;
        }
    }
}
