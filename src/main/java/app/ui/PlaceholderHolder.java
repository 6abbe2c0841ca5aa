/*
 * Swaps a screen's content view for loading or error placeholders held in a placeholder container.
 * The constructor finds the content view by contentViewId, which is the swipe refresh layout
 * unless a subclass overrides it. It finds the container by R.id.placeholder and throws if either
 * view is missing. Placeholder views are inflated on first use, cached in fields, and added to the
 * container only when they have no parent, so repeated calls reuse them. The error view's reload
 * button goes through ClickDispatcher action 0 to retryListener.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.core.ViewUtils;

import com.jalroto.jalroto.R;

public class PlaceholderHolder {
    /**
     * These start null and are filled only when showLoading or showError first inflates them.
     * emptyView is hidden by both show methods but is never assigned in this class.
     */
    public View loadingView;
    public View errorView;
    public View emptyView;
    public final Runnable retryListener;
    public final View contentView;
    public final ViewGroup placeholderParent;

    public PlaceholderHolder(View rootView, Runnable retryListener) {
        this.retryListener = retryListener;

        contentView = rootView.findViewById(contentViewId());
        if (contentView == null) {
            throw new NullPointerException("content view not found by id: "
                    + contentViewId());
        }
        // Hook for subclasses to look up extra views. It runs after contentView is set but before
        // placeholderParent is, so an override cannot rely on placeholderParent.
        onLookupViews();

        placeholderParent = rootView.findViewById(R.id.placeholder);
        if (placeholderParent == null) {
            onLookupViews();
            throw new NullPointerException("placeholder parent view not found by id: "
                    + R.id.placeholder);
        }
    }

    /**
     * The constructor calls this overridable method, so an override runs before the subclass's own
     * fields are initialized.
     */
    public int contentViewId() {
        return R.id.swipe_refresh_layout;
    }

    public void onLookupViews() {
    }

    public final void showError() {
        // Content is set to GONE and the other placeholders are hidden before the error view is
        // shown, so only one state is visible at a time. hide is called even when those fields are
        // still null.
        contentView.setVisibility(View.GONE);
        ViewUtils.hide(loadingView);
        ViewUtils.hide(emptyView);

        View errorView = this.errorView;
        if (errorView == null) {
            LayoutInflater inflater = LayoutInflater.from(placeholderParent.getContext());
            // attachToRoot is false, so the container's layout params are applied while the view
            // itself is added explicitly below.
            errorView = inflater.inflate(R.layout.placeholder_error, placeholderParent, false);
            View reloadView = errorView.findViewById(R.id.reload);
            ViewUtils.setClick(reloadView, new ClickDispatcher(0, this), true);
            this.errorView = errorView;
        }

        // The getParent check keeps the cached view from being added twice; addView on a view that
        // already has a parent throws IllegalStateException.
        if (errorView.getParent() == null) {
            placeholderParent.addView(errorView);
        }
    }

    public final void showLoading() {
        contentView.setVisibility(View.GONE);
        ViewUtils.hide(errorView);
        ViewUtils.hide(emptyView);

        View loadingView = this.loadingView;
        if (loadingView == null) {
            LayoutInflater inflater = LayoutInflater.from(placeholderParent.getContext());
            loadingView = inflater.inflate(R.layout.placeholder_loading, placeholderParent, false);
            this.loadingView = loadingView;
        }
        if (loadingView == null) {
            return;
        }

        // Uses the same parent check as showError, so the cached loading view is added to the
        // container only once.
        if (loadingView.getParent() == null) {
            placeholderParent.addView(loadingView);
        }
    }
}
