/*
 * Shows or hides the message tab's red dot from two app-wide unread counters. attach registers
 * redDotLoader on both counters, and a change on either calls refreshRedDot. bind refreshes once
 * so the dot is correct before any change arrives, and destroy removes the listener from both
 * lists. The dot is visible when either count is above zero.
 */
package app.home.tab;

import app.context.AppContext;
import app.core.LoadingUtil;
import app.core.ViewUtils;
import app.livedata.LiveCounter;
import android.view.View;
import comment2.CommentBasePresenter;
import presenter.PresenterScope;

public final class MessageRedDotTab extends CommentBasePresenter {
    /**
     * Kind 0 makes TabCallback call refreshRedDot on this presenter; one instance serves both
     * counters.
     */
    public final TabCallback redDotLoader = new TabCallback(0, this);

    @Override
    public final void bind(Object data) {
        super.bind((Void) data);

        refreshRedDot();
    }

    @Override
    public final void attach(View view, PresenterScope presenterScope) {
        super.attach(view, (HomeTabHolder) presenterScope);

        AppContext context = AppContext.INSTANCE;
        context.unreadUserMessageCount.observers.add(redDotLoader);
        context.unreadPushMessageCount.observers.add(redDotLoader);
    }

    @Override
    public final void destroy() {
        super.destroy();

        AppContext context = AppContext.INSTANCE;
        LiveCounter.ListenerList unreadUserMessageCount = context.unreadUserMessageCount.observers;
        LoadingUtil.checkThread();
        unreadUserMessageCount.listeners.remove(redDotLoader);
        LiveCounter.ListenerList unreadPushMessageCount = context.unreadPushMessageCount.observers;
        LoadingUtil.checkThread();
        unreadPushMessageCount.listeners.remove(redDotLoader);
    }

    public final void refreshRedDot() {
        AppContext context = AppContext.INSTANCE;
        LiveCounter unreadUserMessageCount = context.unreadUserMessageCount;
        LoadingUtil.checkThread();
        boolean visible;
        // The push count is read only when the user count is zero or less. For example, user 0 and
        // push 3 shows the dot, while both 0 hides it.
        if (unreadUserMessageCount.count > 0) {
            visible = true;
        } else {
            LiveCounter unreadPushMessageCount = context.unreadPushMessageCount;
            LoadingUtil.checkThread();
            visible = unreadPushMessageCount.count > 0;
        }
        ViewUtils.setVisible(view, visible);
    }
}
