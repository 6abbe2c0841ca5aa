/*
 * Shared state for the search screen, read and written by the search binders and listeners. It
 * holds the query, the selected tab, the suggestions state, the flag for showing results and the
 * loading flag.
 */
package search2;

import app.store.AppState;
import app.ui.fragment.BaseFragment;
import app.viewmodel.StringLiveHolder;

import live.LiveValue2;

import presenter.PresenterScope;

public final class SearchViewModel extends PresenterScope {

    /**
     * query, searchEnabled and loading start with no value, while selectedTab starts at 0.
     */
    public final LiveValue2<String> query = new LiveValue2<>();
    public final LiveValue2<Integer> selectedTab = new LiveValue2<>(0);
    public final AppState suggestions = new AppState();
    public final LiveValue2<Boolean> searchEnabled = new LiveValue2<>();
    public final LiveValue2<Boolean> loading = new LiveValue2<>();

    public final StringLiveHolder queryState = new StringLiveHolder(query);

    public SearchViewModel(BaseFragment<?, ?> fragment) {
        super(fragment);
    }
}
