package app.ui;

import android.view.View;

import com.dream.widget.ViewPagerTabs;

/**
 * A tab label of ViewPagerTabs: turns its pager to the tab's page.
 */
public final class ViewPagerTabClickListener implements View.OnClickListener {
    public final ViewPagerTabs tabs;
    public final int index;

    public ViewPagerTabClickListener(ViewPagerTabs tabs, int index) {
        this.tabs = tabs;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        if (tabs.viewPager != null) {
            tabs.viewPager.setCurrentItem(index);
        }
    }
}
