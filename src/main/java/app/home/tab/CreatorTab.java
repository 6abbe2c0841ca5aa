/*
 * Presenter for the creator button in the home bar; it is not a BaseHomeTab and has no fragment.
 * When bound while pendingRouter holds MAIN_CREATOR, it calls onLoadStart on the registered
 * OnLoadListener with the owning activity and clears the route. attach sets a click handler and
 * registers clickLoader on pendingRouter, and destroy removes it.
 */
package app.home.tab;

import app.base2.BaseActivity;
import app.context.AppContext;
import app.core.LoadingUtil;
import app.core.ViewUtils;
import app.listener.ComponentRegistry;
import app.listener.OnLoadListener;
import live.LiveValue2;
import android.view.View;
import com.dream.feature.model.router.Router;
import comment2.CommentBasePresenter;
import comment2.CommentCallback;
import permission.ClickHandler;
import presenter.PresenterScope;

public final class CreatorTab extends CommentBasePresenter {
    public final CommentCallback clickLoader = new CommentCallback(3, this);

    @Override
    public final void bind(Object data) {
        super.bind((Void) data);

        AppContext context = AppContext.INSTANCE;
        LiveValue2 pendingRouter = context.pendingRouter;
        LoadingUtil.checkThread();
        if ((Router) pendingRouter.value == Router.MAIN_CREATOR) {
            OnLoadListener listener = ComponentRegistry.get(OnLoadListener.class);
            // The holder's owner must be a BaseActivity, or this cast fails.
            listener.onLoadStart((BaseActivity) ((HomeTabHolder) scope).owner);
            // Clearing after the call stops a later bind from repeating it for the same route.
            context.pendingRouter.clear();
        }
    }

    @Override
    public final void attach(View view, PresenterScope presenterScope) {
        super.attach(view, (HomeTabHolder) presenterScope);
        ViewUtils.setClickListener(view, new ClickHandler(9, this), true);

        AppContext context = AppContext.INSTANCE;
        context.pendingRouter.observers.add(clickLoader);
    }

    @Override
    public final void destroy() {
        super.destroy();

        AppContext context = AppContext.INSTANCE;
        context.pendingRouter.observers.remove(clickLoader);
    }
}
