/*
 * Watches the feed mode and the app event bus for the home screen: attach hooks a
 * FeedModeChangeListener onto modeSubject and registers tabObserver, and detach unregisters it.
 */
package com.dream.home.presenter;

import android.view.View;

import androidx.annotation.NonNull;

import app.feed2.HomeUiListener;
import app.context.AppContext;
import comment2.CommentBasePresenter;
import presenter.PresenterScope;

public final class ModeObserverPresenter extends CommentBasePresenter {

    /**
     * Created once with the presenter so the same instance is registered and later unregistered.
     */
    public final HomeUiListener tabObserver = new HomeUiListener(1, this);
    @Override
    public final void attach(@NonNull final View view, @NonNull final PresenterScope context) {
        final HomeState state = (HomeState) context;
        super.attach(view, state);
        state.modeSubject.dispatcher.toggle(new FeedModeChangeListener(this));
        AppContext.instance.events.eventBus.register(tabObserver);
    }

    @Override
    public final void detach() {
        super.detach();
        AppContext.instance.events.eventBus.unregister(tabObserver);
    }
}
