/*
 * Attaches the title view to HomeState and adds a ViewUpdateAction for this presenter as a
 * listener on the feed mode, so mode changes reach it.
 */
package com.dream.home.presenter;

import android.view.View;

import androidx.annotation.NonNull;

import app.capture2.ViewUpdateAction;
import comment2.CommentBasePresenter;
import presenter.PresenterScope;

public final class TitlePresenter extends CommentBasePresenter {

    @Override
    public final void attach(@NonNull final View view, @NonNull final PresenterScope context) {
        final HomeState state = (HomeState) context;
        super.attach(view, state);
        state.modeSubject.dispatcher.addListener(new ViewUpdateAction(3, this));
    }
}
