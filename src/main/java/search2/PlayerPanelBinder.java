/*
 * Binds the player panel on the search screen. attach binds a PlayerBinding to the view and the
 * host fragment and adds a ValueDispatcher on the query; bindModel hides the panel, and detach
 * unbinds the player.
 */
package search2;

import android.view.View;

import app.list2.BaseItemBinder;
import app.player.PlayerBinding;
import app.ui.fragment.BaseFragment;

import login.ValueDispatcher;

import presenter.PresenterScope;

public final class PlayerPanelBinder extends BaseItemBinder {

    /**
     * A single PlayerBinding lasts as long as this binder; it is bound on each attach and unbound
     * on detach.
     */
    public final PlayerBinding playerPanel = new PlayerBinding();

    public PlayerPanelBinder() {
        super(0);
    }

    @Override
    public void bindModel(Object data) {
        super.bindModel((Void) data);
        playerPanel.view.setVisibility(View.GONE);
    }

    @Override
    public void attach(View view, PresenterScope scope) {
        SearchViewModel viewModel = (SearchViewModel) scope;
        super.attach(view, viewModel);

        playerPanel.bind(view, (BaseFragment<?, ?>) viewModel.registry);
        // ValueDispatcher mode 3 receives this binder, which links query changes to this panel.
        viewModel.query.observers.add(new ValueDispatcher(3, this));
    }

    @Override
    public void detach() {
        super.detach();
        playerPanel.unbind();
    }
}
