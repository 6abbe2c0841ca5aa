/*
 * Holds the observable state shared by the profile binders. ProfilePageListener writes scroll
 * pairs and the settled tab, while AvatarBinder and InfoContainerBinder observe progress.
 * UserViewPagerBinder observes selectedTab, and ViewPagerBinder observes tabPosition.
 */
package app.profile2;

import app.ui.fragment.BaseFragment;
import presenter.PresenterScope;

public final class ProfileViewModel extends PresenterScope {
    public final app.observable.MutableValue<app.core.Pair2<Integer, Float>> pendingStates = new app.observable.MutableValue<>();
    public final app.observable.MutableValue<Integer> selectedTab = new app.observable.MutableValue<>();
    /**
     * Starts at 0f rather than empty.
     */
    public final app.observable.MutableValue<Float> progress = new app.observable.MutableValue<>(Float.valueOf(0.0F));
    public final app.observable.MutableValue<Integer> tabPosition = new app.observable.MutableValue<>();
    public final app.store.AppState loader = new app.store.AppState();
    /**
     * Starts at tab 0; ProfilePageListener sets it whenever the pager comes to rest.
     */
    public final app.observable.MutableValue<Integer> currentTab = new app.observable.MutableValue<>(Integer.valueOf(0));
    /** The uid of the user whose profile this is. */
    public int userId;

    public ProfileViewModel(BaseFragment<?, ?> fragment) {
        super(fragment);
    }

}
