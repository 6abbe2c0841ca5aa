/*
 * Keeps the search view model in step with a ViewPager2. Once a swipe settles, it stores the
 * pager's current item as the selected tab, and while scrolling it dispatches the suggestions
 * state.
 */
package search2;

import androidx.viewpager2.widget.ViewPager2;

import live.LiveValue2;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final SearchViewModel model;
    public final ViewPager2 pager;

    public PageChangeListener(SearchViewModel model, ViewPager2 pager) {
        this.model = model;
        this.pager = pager;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Acting only at idle stores the final page and skips pages passed during a drag or fling;
        // a swipe from 0 to 2 stores only 2.
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            LiveValue2<Integer> selectedTab = model.selectedTab;
            int currentItem = pager.getCurrentItem();
            selectedTab.set(currentItem);       
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Runs on every scroll step, with no position check, so many times per swipe.
        model.suggestions.dispatcher.dispatch();
    }
}
