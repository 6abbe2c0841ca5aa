/*
 * Home screen fragment whose component factory builds a HomeTabRegistry presenter tree over a
 * HomeTabHolder scope and inflates fragment_home_frame. shareScope puts the holder's tabBadge into
 * the given scope under HomeTabState, so presenters can fetch the tab state by that class.
 */
package home;

import presenter.ComponentFactory;

import app.home.tab.HomeTabHolder;
import app.home.tab.HomeTabRegistry;

import app.ui.fragment.BaseFragment;

import app.viewmodel.HomeTabState;

import com.jalroto.jalroto.R;

import permission.PermissionFragment;

import presenter.PresenterGroup;
import presenter.PresenterScope;

public class HomeFragment extends PermissionFragment<HomeTabHolder, Void> {

    @Override
    public final ComponentFactory createComponentFactory() {
        return new ComponentFactory(3) {

            @Override
            public final PresenterGroup<HomeTabHolder, Void> createGroup() {
                return new HomeTabRegistry();
            }

            @Override
            public final PresenterScope createScope(BaseFragment fragment) {
                return new HomeTabHolder(HomeFragment.this);
            }

            @Override
            public final void shareScope(PresenterScope context, PresenterScope presenterContext) {
                HomeTabHolder presenter = (HomeTabHolder) presenterContext;
                // register throws if HomeTabState is already in that scope, so this must run only
                // once per scope.
                context.register(HomeTabState.class, presenter.tabBadge);
            }
        };
    }

    @Override
    public final int getContentViewLayoutId2() {
        return R.layout.fragment_home_frame;
    }


}
