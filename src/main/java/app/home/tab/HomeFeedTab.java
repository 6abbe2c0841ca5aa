/*
 * Home feed tab for HomeTab.MAIN and Router.MAIN_HOME; its fragment comes from the registered
 * ViewModelProvider.
 */
package app.home.tab;

import androidx.fragment.app.Fragment;

import app.listener.ComponentRegistry;
import app.listener.ViewModelProvider;
import com.dream.feature.model.homeframe.HomeTab;
import com.dream.feature.model.router.Router;

public final class HomeFeedTab extends BaseHomeTab {
    @Override
    public final void bind(Object data) {
        selectTab((Void) data);
    }

    @Override
    public final HomeTab getTab() {
        return HomeTab.MAIN;
    }

    @Override
    public final Fragment createFragment() {
        ViewModelProvider provider = ComponentRegistry.get(ViewModelProvider.class);
        return provider.getViewModel();
    }

    @Override
    public final Router getRouter() {
        return Router.MAIN_HOME;
    }

    @Override
    public final void selectTab(Void data) {
        // Unlike the base, selection here does not wait for a matching route: after the base
        // check, selectedTab is set to MAIN on every bind.
        super.selectTab(data);
        ((HomeTabHolder) scope).selectedTab.setValue(HomeTab.MAIN);
    }
}
