/*
 * Scope shared by the search presenters. It holds the selected filter, initially ALL, and a
 * searching flag, initially false, which SearchResultCallback sets to true.
 */
package searchfilter;

import app.ui.fragment.BaseFragment;
import live.LiveValue2;
import com.dream.search.model.SearchFilter;
import presenter.PresenterScope;

public final class SearchFilterState extends PresenterScope {
    public final LiveValue2<SearchFilter> selectedFilter = new LiveValue2<>(SearchFilter.ALL);
    public final LiveValue2<Boolean> searching = new LiveValue2<>(Boolean.FALSE);

    public SearchFilterState(BaseFragment<?, ?> baseFragment) {
        super(baseFragment);
    }
}
