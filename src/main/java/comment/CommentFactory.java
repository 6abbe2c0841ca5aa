/*
 * Wires the comment screen's presenters: createGroup supplies the CommentPresenterFactory group,
 * createScope wraps the fragment in a new CommentContext, and shareScope exposes that context's
 * state to another scope, keyed by class.
 */
package comment;

import presenter.ComponentFactory;

import app.ui.fragment.BaseFragment;

import app.viewmodel.IntLiveData;

import binding.RoomModelHolder;

import comment2.CommentContext;
import comment2.CommentPresenterFactory;

import presenter.PresenterGroup;
import presenter.PresenterScope;

public final class CommentFactory extends ComponentFactory {
    public CommentFactory() {
        super(3);
    }

    @Override
    public final PresenterGroup<CommentContext, Void> createGroup() {
        return new CommentPresenterFactory();
    }

    @Override
    public final PresenterScope createScope(BaseFragment baseFragment) {
        return new CommentContext(baseFragment);
    }

    @Override
    public final void shareScope(PresenterScope presenterScope, PresenterScope presenterScope2) {
        // The source scope must be a CommentContext; any other type throws ClassCastException
        // here.
        CommentContext commentContext = (CommentContext) presenterScope2;
        // Lookups by RoomModelHolder.class and IntLiveData.class in the target scope then reach
        // commentState and replyState.
        presenterScope.register(RoomModelHolder.class, commentContext.commentState);
        presenterScope.register(IntLiveData.class, commentContext.replyState);
    }
}
