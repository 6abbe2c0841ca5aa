/*
 * Root presenter of the search screen, attaching the filter bar and result area presenters to
 * their view ids.
 */
package searchfilter;

import comment2.CommentBasePresenter;

import com.jalroto.jalroto.R;

public final class SearchPresenterRegistry extends CommentBasePresenter {
    public SearchPresenterRegistry() {
        addChild(R.id.search_filters, new SearchFilterPresenter());
        addChild(R.id.search_result, new SearchResultPresenter());
    }
}
