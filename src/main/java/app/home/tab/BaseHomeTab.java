/*
 * Base for a home bar tab presenter. Subclasses supply the HomeTab, fragment and Router they stand
 * for. attach connects the view's click, the holder's selectedTab and tabBadge values, and the
 * app-wide pendingRouter to listeners built on this tab. On each bind the tab compares the pending
 * route with its own; on a match it selects its tab in the shared HomeTabHolder and clears the
 * route. destroy must undo the pendingRouter registration made in attach.
 */
package app.home.tab;

import androidx.fragment.app.Fragment;

import app.context.AppContext;
import app.core.LoadingUtil;
import app.core.ViewUtils;
import live.LiveValue2;
import android.view.View;
import com.dream.feature.model.homeframe.HomeTab;
import com.dream.feature.model.router.Router;
import comment2.CommentBasePresenter;
import comment2.CommentCallback;
import app.feed2.HomeUiListener;
import app.feed2.TabListener;
import permission.PairClickListener;
import presenter.PresenterScope;

public abstract class BaseHomeTab extends CommentBasePresenter {
    /**
     * Added to the app-wide pendingRouter in attach and removed in destroy; kept in a field so the
     * same instance can be removed.
     */
    public final CommentCallback tabLoader = new CommentCallback(4, this);

    public abstract HomeTab getTab();

    public abstract Fragment createFragment();

    public abstract Router getRouter();

    /**
     * Defaults to false; only MessageSearchTab in message mode returns true.
     */
    public boolean shouldKeepAlive() {
        return false;
    }

    @Override
    public void bind(Object data) {
        selectTab((Void) data);
    }

    @Override
    public final void attach(View view, PresenterScope presenterScope) {
        // The scope must be a HomeTabHolder, or this cast throws before super.attach runs.
        HomeTabHolder holder = (HomeTabHolder) presenterScope;
        super.attach(view, holder);

        ViewUtils.setClickListener(view, new PairClickListener(3, this, holder), true);
        holder.selectedTab.observers.add(new HomeUiListener(2, this));
        holder.tabBadge.resultSubject.observers.add(new TabListener(1, this));

        AppContext context = AppContext.INSTANCE;
        context.pendingRouter.observers.add(tabLoader);
    }

    @Override
    public final void destroy() {
        super.destroy();

        AppContext context = AppContext.INSTANCE;
        // Removes the callback added in attach; otherwise the app-wide value keeps a reference to
        // a destroyed tab.
        context.pendingRouter.observers.remove(tabLoader);
    }

    public void selectTab(Void data) {
        super.bind(data);

        AppContext context = AppContext.INSTANCE;
        LiveValue2 pendingRouter = context.pendingRouter;
        LoadingUtil.checkThread();
        // Identity comparison against this tab's constant route. On a match, selectedTab becomes
        // this tab and the route is cleared so it is not handled again.
        if ((Router) pendingRouter.value == getRouter()) {
            ((HomeTabHolder) scope).selectedTab.setValue(getTab());
            context.pendingRouter.clear();
        }
    }
}
