/*
 * Manages the player panel binding: attach binds it to the view and the owning fragment, binding a
 * model hides the panel, and detach unbinds it.
 */
package com.dream.home.presenter;

import android.view.View;

import androidx.annotation.NonNull;

import app.player.PlayerBinding;
import app.ui.fragment.BaseFragment;
import comment2.CommentBasePresenter;
import presenter.PresenterScope;

public final class PlayerPanelPresenter extends CommentBasePresenter {
    public final PlayerBinding playerPanel = new PlayerBinding();

    @Override
    public final void bindModel(final Object model) {
        super.bindModel((Void) model);
        playerPanel.view.setVisibility(View.GONE);
    }

    @Override
    public final void attach(@NonNull final View view, @NonNull final PresenterScope context) {
        final PresenterScope state = (HomeState) context;
        super.attach(view, state);
        // state.registry is cast to BaseFragment, so the registry must be a fragment.
        playerPanel.bind(view, (BaseFragment) state.registry);
    }

    @Override
    public final void detach() {
        super.detach();
        playerPanel.unbind();
    }
}
