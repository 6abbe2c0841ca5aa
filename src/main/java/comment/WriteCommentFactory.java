/*
 * Builds the write-comment screen's presenter group and a CommentEditModel scope that depends on a
 * ScreenStateHolder from the host fragment's components.
 */
package comment;

import presenter.ComponentFactory;

import app.ui.fragment.BaseFragment;

import app.viewmodel.ScreenStateHolder;

import comment2.CommentEditModel;
import comment2.CommentPresenters;

import presenter.PresenterGroup;
import presenter.PresenterScope;

public final class WriteCommentFactory extends ComponentFactory {
    public WriteCommentFactory() {
        super(3);
    }

    @Override
    public final PresenterGroup<CommentEditModel, Void> createGroup() {
        return new CommentPresenters();
    }

    @Override
    public final PresenterScope createScope(BaseFragment baseFragment) {
        CommentEditModel commentEditModel = new CommentEditModel(baseFragment);
        // The holder must already be registered on the fragment; otherwise scope creation throws a
        // NullPointerException and the screen cannot build its presenters.
        ScreenStateHolder screenStateHolder = (ScreenStateHolder) baseFragment.getComponent(ScreenStateHolder.class);
        if (screenStateHolder != null) {
            commentEditModel.presenter = screenStateHolder;
            return commentEditModel;
        }
        throw new NullPointerException("必须提供WriteCommentContext");
    }
}
