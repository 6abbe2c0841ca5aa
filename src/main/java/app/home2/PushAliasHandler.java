/*
 * LiveValue observer with two roles chosen by kind. Kind 0 passes a Throwable to
 * ErrorHandler.handleError, and any other kind binds the push SDK's alias to the user's uid.
 */
package app.home2;

import app.core.AppState;
import app.live.LiveValue;
import app.net.ErrorHandler;
import app.user.UserInfo;

import com.igexin.sdk.PushManager;

public final class PushAliasHandler implements LiveValue.Observer {
    public final int kind;

    public PushAliasHandler(int kind) {
        this.kind = kind;
    }

    @Override // app.live.LiveValue.Observer
    public final void handle(Object obj) {
        switch (this.kind) {
            case 0:
                ErrorHandler.handleError((Throwable) obj);
                return;
            default:
                UserInfo userInfo = (UserInfo) obj;
                // A null UserInfo leaves the alias unchanged. Otherwise a uid of 42, for example,
                // is bound as the string "42".
                if (userInfo != null) {
                    PushManager.getInstance().bindAlias(AppState.application, String.valueOf(userInfo.uid));
                    return;
                }
                return;
        }
    }
}
