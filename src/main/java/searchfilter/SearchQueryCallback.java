/*
 * Pair observer on the fragment's query holder. It ignores both values passed in and asks the
 * result presenter to show the fragment for the current query, which showResultFragment rereads
 * itself.
 */
package searchfilter;

import live.LiveValue2;

public final class SearchQueryCallback implements LiveValue2.PairObserver {
    public final SearchResultPresenter presenter;

    public SearchQueryCallback(SearchResultPresenter searchResultPresenter) {
        presenter = searchResultPresenter;
    }

    @Override // livestate.LiveValue2.PairObserver
    public final void onChanged(Object obj, Object obj2) {
        SearchResultPresenter searchResultPresenter = presenter;
        String str = (String) obj;
        String str2 = (String) obj2;
        searchResultPresenter.showResultFragment();
    }
}
