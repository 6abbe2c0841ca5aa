package tabs;

import androidx.viewpager2.widget.ViewPager2;

import com.dream.widget.ViewPagerTabs;

/**
 * Moves the tabs' indicator along with the pager as it scrolls.
 */
public final class TabSyncCallback extends ViewPager2.OnPageChangeCallback {
    public final ViewPagerTabs tabs;

    public TabSyncCallback(ViewPagerTabs tabs) {
        this.tabs = tabs;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        tabs.selectedIndex = position;
        tabs.positionOffset = positionOffset;
        tabs.invalidate();
    }
}
