package app.player;

import app.store.AppState;
import app.ui.fragment.BaseFragment;

import presenter.PresenterScope;

/**
 * Scope for the player binders. It holds the fragment's AppState component.
 */
public class PlayerBindingContext extends PresenterScope {
    public final AppState playerModel;
    /** playerModel under the name the close button reads it by. */
    public final AppState controller;

    public PlayerBindingContext(BaseFragment<?, ?> fragment) {
        super(fragment);
        // Fetched once here, so the fragment must already provide AppState at construction.
        playerModel = fragment.getComponent(AppState.class);
        controller = playerModel;
    }
}
