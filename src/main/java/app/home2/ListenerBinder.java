/*
 * Helper that PanelBinder attaches under id 0. While attached it listens to the global
 * dream-removed event, and its EventHandler of kind 1 calls onBackPressed on the home activity
 * when the removed DreamInfo is the same instance as the bound model.
 */
package app.home2;

import android.view.View;

import app.context.AppContext;
import presenter.PresenterScope;
import comment2.CommentBasePresenter;

public final class ListenerBinder extends CommentBasePresenter {
    public final EventHandler handler = new EventHandler(1, this);

    @Override // comment2.CommentBasePresenter, app.presenter.Presenter
    public final void attach(View view, PresenterScope presenterScope) {
        super.attach(view, (HomeContext) presenterScope);
        AppContext.events.dreamRemoved.event.addObserver(this.handler);
    }

    @Override // comment2.CommentBasePresenter, app.presenter.Presenter
    public final void detach() {
        super.detach();
        AppContext.events.dreamRemoved.event.removeObserver(this.handler);
    }
}
