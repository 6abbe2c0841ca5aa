/*
 * Shows or hides the empty placeholder of a RecyclerListFragment and also serves as the error
 * consumer of its page loads. showEmptyState swaps between the content view and an empty view and
 * removes any loading or error view. The adapter calls it when its list becomes empty or gets
 * filled.
 */
package app.dalsania.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalroto.jalroto.R;

import app.core.ViewUtils;

import app.ui.fragment.BaseFragment;

import lf.ThrowingConsumer;

import permission.ClickHandler;

import app.ui.PlaceholderHolder;

public final class EmptyStateConsumer implements BaseListAdapter.EmptyStateListener, ThrowingConsumer {

    public final RecyclerListFragment owner;

    public EmptyStateConsumer(RecyclerListFragment owner) {
        this.owner = owner;
    }

    public final void showEmptyState(boolean empty) {
        BaseFragment owner = this.owner;
        PlaceholderHolder placeholder = owner.presenter;
        // Without a placeholder holder on the fragment, nothing changes.
        if (placeholder != null) {
            if (empty) {
                placeholder.contentView.setVisibility(View.GONE);
                ViewUtils.removeFromParent(placeholder.loadingView);
                ViewUtils.removeFromParent(placeholder.errorView);
                View emptyView = placeholder.emptyView;
                // The empty view is inflated once and cached on the holder; its click goes to
                // ClickHandler kind 1 with that holder.
                if (emptyView == null) {
                    ViewGroup container = placeholder.placeholderParent;
                    emptyView = LayoutInflater.from(container.getContext()).inflate(R.layout.placeholder_empty, container, false);
                    ViewUtils.setOnClick(emptyView.findViewById(R.id.layout), new ClickHandler(1, placeholder), false);
                    placeholder.emptyView = emptyView;
                }
                // Added only while detached, since adding a view that already has a parent throws.
                if (emptyView.getParent() == null) {
                    placeholder.placeholderParent.addView(emptyView);
                }
            } else {
                placeholder.contentView.setVisibility(View.VISIBLE);
                ViewUtils.removeFromParent(placeholder.loadingView);
                ViewUtils.removeFromParent(placeholder.errorView);
                ViewUtils.removeFromParent(placeholder.emptyView);
            }
        }
    }

    @Override
    public final void accept(Object v) {
        RecyclerListFragment owner = this.owner;
        Throwable throwable = (Throwable) v;
        // Load errors are only logged, and the adapter keeps its current rows.
        throwable.printStackTrace();
    }
}
