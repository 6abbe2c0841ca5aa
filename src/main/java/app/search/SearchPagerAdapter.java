/*
 * ViewPager2 adapter with one SearchPagerFragment per SearchTab value, in declaration order. Each
 * fragment receives its tab's id as an Id argument.
 */
package app.search;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.dream.search.model.SearchTab;

import app.ui.fragment.BaseFragment;
import placement.Id;
import search.SearchPagerFragment;
import app.util.CollectionUtils;

/**
 * 搜索结果
 */
public final class SearchPagerAdapter extends FragmentStateAdapter {

    public SearchPagerAdapter(BaseFragment<?, ?> owner) {
        super(owner);
    }

    @Override
    public int getItemCount() {
        return SearchTab.values().length;
    }

    @Override
    public Fragment createFragment(int position) {
        SearchPagerFragment fragment = new SearchPagerFragment();
        // position must lie between 0 and the number of tabs minus 1.
        SearchTab tab = SearchTab.values()[position];
        CollectionUtils.putArgument(fragment, new Id(tab.id));
        return fragment;
    }
}
