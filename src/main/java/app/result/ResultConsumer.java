package app.result;

import app.profile.field.AvatarField;
import app.user.UserInfo;
import app.user.UserSessionManager;

import lf.ThrowingConsumer;

import network.ApiResponse;

/**
 * Takes a request's answer. Kind 1: the uploaded avatar's URL becomes the signed-in user's avatar,
 * stored and told to everything that shows it.
 */
public final class ResultConsumer implements ThrowingConsumer<Object> {
    public final int kind;

    public ResultConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object result) {
        switch (kind) {
            default: {
                AvatarField field = (AvatarField) ((ApiResponse<?>) result).data;
                UserSessionManager session = UserSessionManager.SingletonHolder.INSTANCE;
                UserInfo user = session.loadUserInfo();
                user.avatar = field.avatar;
                session.setUserInfo(user);
                break;
            }
        }
    }
}
