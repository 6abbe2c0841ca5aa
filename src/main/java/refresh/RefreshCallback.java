/*
 * Narrows the library's refresh callback so implementers receive the concrete SmartRefreshLayout.
 */
package refresh;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * A pull-to-refresh listener that is handed the SmartRefreshLayout itself.
 */
public interface RefreshCallback extends OnRefreshListener {

    void onRefresh(SmartRefreshLayout refreshLayout);

    @Override
    default void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The cast throws ClassCastException if any other RefreshLayout implementation invokes
        // this.
        onRefresh((SmartRefreshLayout) refreshLayout);
    }
}
