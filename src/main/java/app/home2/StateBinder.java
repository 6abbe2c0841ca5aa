/*
 * Helper attached under id 0 that, while attached, sends the home fragment's shared error stream
 * to ErrorHandler through a PushAliasHandler of kind 0.
 */
package app.home2;

import android.view.View;

import presenter.PresenterScope;
import app.ui.fragment.BaseFragment;
import comment2.CommentBasePresenter;

public final class StateBinder extends CommentBasePresenter {
    /**
     * Kind 0 forwards each emitted Throwable to ErrorHandler, and this same instance is removed in
     * detach.
     */
    public final PushAliasHandler handler = new PushAliasHandler(0);

    @Override // comment2.CommentBasePresenter, app.presenter.Presenter
    public final void attach(View view, PresenterScope presenterScope) {
        HomeContext homeContext = (HomeContext) presenterScope;
        super.attach(view, homeContext);
        ((BaseFragment) homeContext.fragment).sharedState.errors.addObserver(this.handler);
    }

    @Override // comment2.CommentBasePresenter, app.presenter.Presenter
    public final void detach() {
        super.detach();
        ((BaseFragment) ((HomeContext) this.context).fragment).sharedState.errors.removeObserver(this.handler);
    }
}
