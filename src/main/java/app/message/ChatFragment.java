/*
 * Sets up the chat screen, which shows the fragment_message layout and hands the base class a
 * ChatTab factory. That factory builds a TabsPresenter group over a TabsModel scope. When scopes
 * are linked, it publishes the model's tab-index state in the parent scope under the IntLiveHolder
 * key, where other components can look it up.
 */
package app.message;

import presenter.ComponentFactory;

import permission.PermissionFragment;
import message.tabs.TabsPresenter;
import message.tabs.TabsModel;
import app.ui.fragment.BaseFragment;
import app.viewmodel.IntLiveHolder;
import presenter.PresenterGroup;
import presenter.PresenterScope;

import com.jalroto.jalroto.R;

public class ChatFragment extends PermissionFragment<TabsModel, Void> {
    /**
     * Config that pairs TabsPresenter with a TabsModel.
     */
    public static final class ChatTab extends ComponentFactory {
        public ChatTab() {
            super(3);
        }

        @Override
        public final PresenterGroup<TabsModel, Void> createGroup() {
            return new TabsPresenter();
        }

        @Override
        public final PresenterScope createScope(BaseFragment context) {
            // The scope receives the hosting fragment, and shareScope below expects exactly this
            // TabsModel as its child scope.
            return new TabsModel(context);
        }

        @Override
        public final void shareScope(PresenterScope parentScope, PresenterScope childScope) {
            // Puts tabIndexState into the parent scope under IntLiveHolder. The cast fails for any
            // other scope type.
            parentScope.register(IntLiveHolder.class, ((TabsModel) childScope).tabIndexState);
        }
    }

    @Override
    public final int getContentViewLayoutId2() {
        return R.layout.fragment_message;
    }

    @Override
    public final ComponentFactory createComponentFactory() {
        return new ChatTab();
    }
}
