/*
 * Shows a dream's panel by delegating to an embedded PostBinder. Each of bindModel, attach and
 * detach first runs the base presenter and then forwards the same model or view to the PostBinder.
 */
package app.home2;

import android.view.View;

import app.dream.model.DreamInfo;
import app.feed2.CommentAdapter;
import app.feed2.PostBinder;
import presenter.PresenterScope;
import app.ui.fragment.BaseFragment;
import comment2.CommentBasePresenter;

public final class DreamPanelBinder extends CommentBasePresenter {
    public PostBinder dreamBinder = new PostBinder();

    @Override // comment2.CommentBasePresenter, app.presenter.Presenter
    public final void bindModel(Object obj) {
        DreamInfo dreamInfo = (DreamInfo) obj;
        super.bindModel(dreamInfo);
        this.dreamBinder.bindModel(dreamInfo);
    }

    @Override // comment2.CommentBasePresenter, app.presenter.Presenter
    public final void attach(View view, PresenterScope presenterScope) {
        HomeContext homeContext = (HomeContext) presenterScope;
        super.attach(view, homeContext);
        PostBinder postBinder = this.dreamBinder;
        BaseFragment baseFragment = (BaseFragment) homeContext.fragment;
        // The PostBinder does not get the HomeContext. It gets its own CommentAdapter context,
        // built from the home fragment with null as the second argument.
        postBinder.attach(view, new CommentAdapter(baseFragment, null));
    }

    @Override // comment2.CommentBasePresenter, app.presenter.Presenter
    public final void detach() {
        super.detach();
        this.dreamBinder.detach();
    }
}
