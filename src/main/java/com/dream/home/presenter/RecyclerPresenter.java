/*
 * Connects the home RecyclerView to the fragment's HomeTabState: it adds a ScrollTopListener that
 * reports scroll position and keeps refreshObserver on tabSource while attached.
 */
package com.dream.home.presenter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.home2.EventHandler;
import app.ui.fragment.BaseFragment;
import app.viewmodel.HomeTabState;
import comment2.CommentBasePresenter;
import presenter.PresenterScope;

public final class RecyclerPresenter extends CommentBasePresenter {
    public EventHandler refreshObserver = new EventHandler(3, this);

    @Override
    public final void attach(@NonNull final View view, @NonNull final PresenterScope context) {
        super.attach(view, (HomeState) context);
        ((RecyclerView)this.rootView).addOnScrollListener(new ScrollTopListener(this));
        // detach removes this same observer instance, so it is held in a field.
        getTabBus().tabSource.addListener(refreshObserver);
    }

    @Override
    public final void detach() {
        super.detach();
        getTabBus().tabSource.removeListener(refreshObserver);
    }

    /**
     * Looks the component up on each call through the fragment held in HomeState.registry instead
     * of caching it.
     */
    public final HomeTabState getTabBus() {
        return (HomeTabState) ((BaseFragment) ((HomeState) context).registry)
                .getComponent(HomeTabState.class);
    }
}
