/*
 * Search pager fragment that inflates fragment_search_pager and builds its presenters through
 * SearchPagerAdapter. That adapter supplies a SearchPresenterRegistry as the group and a
 * SearchFilterState bound to the fragment as the scope.
 */
package search;

import presenter.ComponentFactory;

import app.ui.fragment.BaseFragment;

import com.jalroto.jalroto.R;

import permission.PermissionFragment;
import presenter.PresenterGroup;
import presenter.PresenterScope;
import searchfilter.SearchFilterState;
import searchfilter.SearchPresenterRegistry;

public class SearchPagerFragment extends PermissionFragment<SearchFilterState, Void> {
    @Override
    public final int getContentViewLayoutId2() {
        return R.layout.fragment_search_pager;
    }

    public static final class SearchPagerAdapter extends ComponentFactory {
        public SearchPagerAdapter() {
            super(3);
        }

        @Override
        public final PresenterGroup<SearchFilterState, Void> createGroup() {
            return new SearchPresenterRegistry();
        }

        @Override
        public final PresenterScope createScope(BaseFragment baseFragment) {
            // Each call returns a new filter state tied to the fragment passed in.
            return new SearchFilterState(baseFragment);
        }
    }

    @Override
    public final ComponentFactory createComponentFactory() {
        // A new adapter per call; no shareScope override is made here, unlike the search
        // fragment's adapter.
        return new SearchPagerAdapter();
    }
}
