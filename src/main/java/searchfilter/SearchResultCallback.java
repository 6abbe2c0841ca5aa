/*
 * One-shot listener on a result fragment's success signal: on its first action it sets searching
 * to true in the shared search state, then removes itself.
 */
package searchfilter;

import app.ui.fragment.BaseFragment;
import app.state.ContentState;
import search.SearchResultFragment;

public final class SearchResultCallback implements ContentState.ActionListener {
    public final SearchResultPresenter presenter;
    public final BaseFragment fragment;

    public SearchResultCallback(SearchResultPresenter searchResultPresenter, SearchResultFragment searchResultFragment) {
        presenter = searchResultPresenter;
        fragment = searchResultFragment;
    }

    @Override // livestate.ContentState.ActionListener
    public final void onAction() {
        ((SearchFilterState) presenter.context).searching.setValue(Boolean.TRUE);
        // Self-removal stops later successes from setting searching again through this instance;
        // showResultFragment adds a new listener on each call.
        fragment.sharedState.successSignal.removeListener(this);
    }
}
