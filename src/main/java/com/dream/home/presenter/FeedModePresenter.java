/*
 * Ties the mode switch view to the shared feed mode: binding a model pushes the saved mode into
 * modeSubject, and attaching adds a mode listener and a click handler on the view.
 */
package com.dream.home.presenter;

import android.view.View;

import androidx.annotation.NonNull;

import app.core.ViewUtils;
import comment2.CommentBasePresenter;
import comment2.CommentCallback;
import permission.ClickHandler;
import presenter.PresenterScope;
import app.util.CollectionUtils;

import com.dream.home.model.FeedMode;

public final class FeedModePresenter extends CommentBasePresenter {

    @Override
    public final void bindModel(final Object model) {
        super.bindModel((Void) model);
        // Setting modeSubject here lets FeedModeChangeListener reload the list when the saved mode
        // differs from the previous value.
        final FeedMode mode = CollectionUtils.getFeedMode();
        ((HomeState) context).modeSubject.setValue(mode);
    }

    @Override
    public final void attach(@NonNull final View view, @NonNull final PresenterScope context) {
        final HomeState state = (HomeState) context;
        super.attach(view, state);
      state.modeSubject.dispatcher.addListener(new CommentCallback(2, this));
      ViewUtils.setOnClick(view,  new ClickHandler(8, this), true);
    }

}
