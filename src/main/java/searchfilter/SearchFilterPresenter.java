/*
 * Presenter for the search filter bar. The bar starts hidden and is reset to the ALL filter on
 * bind. Filter selections go to a MultiCallback with code 10 on the shared search state. The
 * state's searching flag is observed through a ViewUpdateAction with code 12 on the layout.
 */
package searchfilter;

import app.capture2.ViewUpdateAction;
import comment2.CommentBasePresenter;
import com.dream.search.model.SearchFilter;
import com.dream.search.widget.SearchFilterLayout;
import presenter.PresenterScope;
import view.callback.MultiCallback;

import android.view.View;

public final class SearchFilterPresenter extends CommentBasePresenter {
    @Override // comment2.CommentBasePresenter, presenter.Presenter
    public final void bindModel(Object obj) {
        // Each bind resets the bar to ALL, matching the initial value of
        // SearchFilterState.selectedFilter.
        super.bindModel((Void) obj);
        ((SearchFilterLayout) this.rootView).selectFilter(SearchFilter.ALL);
    }

    @Override // comment2.CommentBasePresenter, presenter.Presenter
    public final void attach(View view, PresenterScope presenterScope) {
        SearchFilterState searchFilterState = (SearchFilterState) presenterScope;
        super.attach(view, searchFilterState);
        SearchFilterLayout searchFilterLayout = (SearchFilterLayout) view;
        searchFilterLayout.setOnFilterSelectListener(new MultiCallback(10, searchFilterState));
        // The bar is GONE (8) when attached, before any change to searching is observed.
        searchFilterLayout.setVisibility(8);
        searchFilterState.searching.observers.addObserver(new ViewUpdateAction(12, searchFilterLayout));
    }
}
