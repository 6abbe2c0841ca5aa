/*
 * Feeds ViewPager2 scroll events into the TabsModel: live scroll progress goes to pageState for
 * the title indicator, and a page that settles has its dot cleared and is published as tabIndex.
 */
package message.tabs;

import androidx.viewpager2.widget.ViewPager2;

import app.core.LoadingUtil;
import app.model.dream.Dimensions;

import live.LiveValue2;

public final class PagerPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final PagerPresenter presenter;
    public final TabsModel model;
    public final ViewPager2 pager;

    public PagerPageChangeListener(PagerPresenter presenter, TabsModel model, ViewPager2 pager) {
        this.presenter = presenter;
        this.model = model;
        this.pager = pager;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // 0 is ViewPager2.SCROLL_STATE_IDLE, so this runs once the pager has stopped, not on every
        // frame.
        if (state == 0) {
            this.presenter.refreshCurrentTab();
            this.model.tabIndex.setValue(this.pager.getCurrentItem());
        }
    }

    @Override
    public final void onPageScrolled(int i2, float f2, int i3) {
        LiveValue2 pageState = this.model.pageState;
        LoadingUtil.assertMainThread();
        Dimensions dims = (Dimensions) pageState.value;
        // The same Dimensions object is updated in place and set again to notify; e.g. halfway
        // from page 0 to page 1 stores count 0 and ratio 0.5.
        dims.count = i2;
        dims.ratio = f2;
        this.model.pageState.setValue(dims);
    }
}
