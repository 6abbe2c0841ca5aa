/*
 * Runnable that tells the user the login token has expired, then clears the session held by
 * AppContext.
 */
package rx;

import com.jalroto.jalroto.util.ToastUtil;

import app.context.AppContext;

public final class TokenExpiredTask implements Runnable {

    public TokenExpiredTask() {
        super();
    }

    @Override
    public final void run() {
        ToastUtil.showToastText("token已失效，请重新登录");
        AppContext.instance.session.clear();
    }
}
