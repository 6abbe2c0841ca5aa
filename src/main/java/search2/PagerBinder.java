/*
 * Attaches the search results pager. The view must be a ViewPager2; it gets a SearchPagerAdapter
 * built from the view model's registry as a fragment, plus a PageChangeListener that writes
 * settled pages back to the view model.
 */
package search2;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.list2.BaseItemBinder;
import app.search.SearchPagerAdapter;
import app.ui.fragment.BaseFragment;

import presenter.PresenterScope;

public final class PagerBinder extends BaseItemBinder {

    public PagerBinder() {
        super(0);
    }

    @Override
    public void attach(View view, PresenterScope scope) {
        SearchViewModel viewModel = (SearchViewModel) scope;
        super.attach(view, viewModel);

        ViewPager2 pager = (ViewPager2) view;
        // registry must be a BaseFragment, or this cast throws.
        pager.setAdapter(new SearchPagerAdapter((BaseFragment<?, ?>) viewModel.registry));
        PageChangeListener pageChangeListener = new PageChangeListener(viewModel, pager);
        pager.registerOnPageChangeCallback(pageChangeListener);
    }
}
