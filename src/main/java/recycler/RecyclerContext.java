/*
 * Presenter scope type for the recycler presenters; it adds nothing to a fragment-based
 * PresenterScope.
 */
package recycler;

import app.ui.fragment.BaseFragment;

import presenter.PresenterScope;

public final class RecyclerContext extends PresenterScope {

    public RecyclerContext(BaseFragment<?, ?> fragment) {
        super(fragment);
    }
}
