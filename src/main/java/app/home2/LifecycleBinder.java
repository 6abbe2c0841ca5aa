/*
 * Presenter that PanelBinder places on the back view. A click goes to an OnClickDispatcher of kind
 * 4 with the HomeContext. While attached, an EventHandler of kind 0 watches the global
 * dream-removed event and calls onBackPressed when the removed dream is this binder's model. The
 * observer is registered in attach and removed in detach.
 */
package app.home2;

import android.view.View;

import app.context.AppContext;
import app.core.ViewUtils;
import presenter.PresenterScope;
import app.ui.action.OnClickDispatcher;
import comment2.CommentBasePresenter;

public final class LifecycleBinder extends CommentBasePresenter {
    public final EventHandler handler = new EventHandler(0, this);

    @Override // comment2.CommentBasePresenter, app.presenter.Presenter
    public final void attach(View view, PresenterScope presenterScope) {
        HomeContext homeContext = (HomeContext) presenterScope;
        super.attach(view, homeContext);
        ViewUtils.setOnClick(view, new OnClickDispatcher(4, homeContext), true);
        AppContext.events.dreamRemoved.event.addObserver(this.handler);
    }

    @Override // comment2.CommentBasePresenter, app.presenter.Presenter
    public final void detach() {
        super.detach();
        AppContext.events.dreamRemoved.event.removeObserver(this.handler);
    }
}
