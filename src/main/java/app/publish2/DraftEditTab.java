/*
 * Presenter that keeps the compose draft. attach adds a DraftLifecycleObserver to the owning
 * activity's lifecycle and listens to the app-wide publishResult, and detach removes that
 * listener. On detach, if a user with a non-zero uid and a non-empty token is loaded, the
 * registered HomeCallback's onHomeRefresh is called.
 */
package app.publish2;

import android.text.TextUtils;
import android.view.View;

import app.base2.BaseActivity;
import app.context.AppContext;
import app.core.DebugLog;
import app.listener.ComponentRegistry;
import app.listener.HomeCallback;
import app.resetpassword.ResetStepPresenter;
import app.user.UserSessionManager;
import app.home2.TabHandler;
import presenter.PresenterScope;

public final class DraftEditTab extends ResetStepPresenter {
    /**
     * Read by DraftLifecycleObserver: while true, a pause skips saving the draft.
     */
    public boolean published;
    public TabHandler draftSaveListener = new TabHandler(5, this);

    public DraftEditTab() {
        super(5);
    }

    @Override
    public final void attach(View view, PresenterScope presenterScope) {
        ComposeState state = (ComposeState) presenterScope;
        super.attach(view, state);

        BaseActivity activity = (BaseActivity) state.owner;
        activity.getLifecycle().addObserver(new DraftLifecycleObserver(this, state));

        AppContext context = AppContext.INSTANCE;
        context.publishResult.observers.add(draftSaveListener);
    }

    @Override
    public final void detach() {
        super.detach();

        DebugLog.logIfEnabled("draft", "onDestroy");

        UserSessionManager sessionManager = UserSessionManager.SingletonHolder.INSTANCE;
        // The null check comes first and short-circuits, so uid and token are read only from a
        // loaded user.
        if (sessionManager.loadUserInfo() != null && sessionManager.loadUserInfo().uid != 0
                && !TextUtils.isEmpty(sessionManager.loadUserInfo().token)) {
            HomeCallback callback = ComponentRegistry.get(HomeCallback.class);
            callback.onHomeRefresh();
        }
        AppContext context = AppContext.INSTANCE;
        // Removes the listener added in attach, so publish results no longer reach this detached
        // presenter.
        context.publishResult.observers.removeObserver(draftSaveListener);
    }

}
