/*
 * Runs the message tabs' ViewPager2. attach installs the page adapter, the scroll callback and the
 * tabSignal listener that switches pages, and subscribes to the global router state and the
 * fragment's shared events. When the model is bound, a router value naming the interaction or
 * notification screen selects tab 0 or 1 through tabSignal.
 */
package message.tabs;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.core.LoadingUtil;
import app.feed2.HomeUiListener;
import app.context.AppContext;
import app.list2.BaseItemBinder;
import adapter.ProfilePagerAdapter;
import app.ui.action.UiCallbackDispatcher;
import app.ui.fragment.BaseFragment;

import live.LiveValue2;

import com.dream.feature.model.router.Router;

import presenter.PresenterScope;

public final class PagerPresenter extends BaseItemBinder {
    public final UiCallbackDispatcher interactionListener = new UiCallbackDispatcher(4, this);
    public final HomeUiListener routerListener = new HomeUiListener(3, this);

    public PagerPresenter() {
        super(0);
    }

    @Override
    public final void bindModel(Object model) {
        super.bindModel((Void) model);
        LiveValue2 routerState = AppContext.state.routerState;
        LoadingUtil.assertMainThread();
        handleRouter((Router) routerState.value);
    }

    @Override
    public final void attach(View view, PresenterScope scope) {
        TabsModel context = (TabsModel) scope;
        super.attach(view, context);
        ViewPager2 pager2 = (ViewPager2) this.rootView;
        // The adapter gets the owning fragment taken from the scope's registry, which must be a
        // BaseFragment.
        pager2.setAdapter(new ProfilePagerAdapter((BaseFragment) context.registry));
        pager2.registerOnPageChangeCallback(new PagerPageChangeListener(this, context, pager2));
        // Tab taps reach the pager here: TitlesPresenter writes the selected index into tabSignal,
        // and kind 0 calls setCurrentItem.
        context.tabSignal.listeners.add(new PagerDataListener(0, pager2));
        AppContext.state.routerState.observers.add(this.interactionListener);
        ((BaseFragment) ((TabsModel) this.context).registry).sharedState.events.add(this.routerListener);
    }

    @Override
    public final void detach() {
        super.detach();
        // Undoes the two global subscriptions made in attach.
        AppContext.state.routerState.observers.remove(this.interactionListener);
        ((BaseFragment) ((TabsModel) this.context).registry).sharedState.events.remove(this.routerListener);
    }

    public final void refreshCurrentTab() {
        int currentItem = ((ViewPager2) rootView).getCurrentItem();
        // Page 0 resets the interaction index and page 1 the notification index, so the dot for
        // the tab just viewed can go away; any other page changes nothing.
        if (currentItem != 0) {
            if (currentItem == 1) {
                AppContext.state.notificationIndex.setIndex(0);
                return;
            }
            return;
        }
        AppContext.state.interactionIndex.setIndex(0);
    }

    public final void handleRouter(Router router) {
        if (router == Router.MESSAGE_INTERACTION) {
            ((TabsModel) this.context).tabSignal.setValue(0);
            // Only the two message routers switch tabs and notify; any other value, or null,
            // leaves the tabs and observers untouched.
            AppContext.state.routerState.notifyObservers();
        } else if (router == Router.MESSAGE_NOTIFICATION) {
            ((TabsModel) this.context).tabSignal.setValue(1);
            AppContext.state.routerState.notifyObservers();
        }
    }
}
