/*
 * Feeds ViewPager2 page events into the profile scope. Scroll frames become position and offset
 * pairs, a settled pager updates the current tab, and each page selection fires the loader's
 * signal.
 */
package app.profile2;

import androidx.viewpager2.widget.ViewPager2;

import app.core.Pair2;

public final class ProfilePageListener extends ViewPager2.OnPageChangeCallback {
    public final ViewPagerBinder owner;
    public final ProfileViewModel state;
    public final ViewPager2 pager;

    public ProfilePageListener(ViewPagerBinder binder, ProfileViewModel profileViewModel, ViewPager2 pager) {
        this.owner = binder;
        this.state = profileViewModel;
        this.pager = pager;
    }

    @Override
    public final void onPageScrollStateChanged(int newState) {
        // 0 is ViewPager2.SCROLL_STATE_IDLE, so the tab is recorded only once a swipe or fling has
        // come to rest.
        if (newState == 0) {
            ((ProfileViewModel) this.owner.context).currentTab.set(this.pager.getCurrentItem());
        }
    }

    @Override
    public final void onPageScrolled(int position, float progress, int offset) {
        // Called on every scroll frame; halfway from page 0 to page 1 this sets the pair (0,
        // 0.5f). The pixel offset is not used.
        this.state.pendingStates.set(new Pair2<>(position, progress));

    }

    @Override
    public final void onPageSelected(int position) {
        ((ProfileViewModel) this.owner.context).loader.dispatcher.emit();
    }

}
