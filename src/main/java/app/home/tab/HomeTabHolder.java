/*
 * Scope shared by all home tab presenters; it holds the HomeFragment's child FragmentManager and
 * the live values that the tabs read and observe.
 */
package app.home.tab;

import androidx.fragment.app.FragmentManager;
import app.live.LiveValue;
import app.viewmodel.HomeTabState;
import com.dream.feature.model.homeframe.HomeTab;
import home.HomeFragment;
import presenter.PresenterScope;

public final class HomeTabHolder extends PresenterScope {
    public final FragmentManager fragmentManager;
    /**
     * Set by BaseHomeTab on a matching route and observed by each tab from attach.
     */
    public final LiveValue<HomeTab> selectedTab = new LiveValue<>();
    public final LiveValue<HomeTab> tabObserver = new LiveValue<>();
    /**
     * Built on the tabObserver instance held by this holder.
     */
    public final HomeTabState tabBadge = new HomeTabState(tabObserver);

    public HomeTabHolder(HomeFragment fragment) {
        super(fragment);

        fragmentManager = fragment.getChildFragmentManager();
    }
}
