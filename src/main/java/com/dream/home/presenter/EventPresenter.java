/*
 * Attaches to the shared HomeState and adds a ToggleAction bound to this presenter as a listener
 * on loadEvent's dispatcher.
 */
package com.dream.home.presenter;

import android.view.View;

import androidx.annotation.NonNull;

import comment2.CommentBasePresenter;
import comment2.ToggleAction;
import presenter.PresenterScope;

public final class EventPresenter extends CommentBasePresenter {

    @Override
    public final void attach(@NonNull final View view, @NonNull final PresenterScope context) {
        final HomeState state = (HomeState) context;
        super.attach(view, state);
        state.loadEvent.dispatcher.addListener(new ToggleAction(2, this));
    }
}
