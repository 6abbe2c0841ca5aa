package app.dalsania.list;

import app.user.UserInfo;
import app.user.UserSessionManager;

import lf.ThrowingConsumer;

import network.ApiResponse;

/**
 * The success end of a server call, by kind. 3: the home feed's refresh of the signed-in user's
 * own info (10003), which replaces the stored session user.
 */
public final class ResultConsumer implements ThrowingConsumer<Object> {
    public final int kind;
    public final Object target;

    public ResultConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 3:
                UserSessionManager.SingletonHolder.INSTANCE.setUserInfo((UserInfo) ((ApiResponse) obj).data);
                return;
            default:
                return;
        }
    }
}
