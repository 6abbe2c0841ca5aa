package app.chat;

import app.live.LiveValue;
import app.profile2.NameBinder;
import app.user.User;
import app.user.UserManager;

/**
 * Hears a changed value for its target. Kind 2: the signed-in user's avatar frame changed, so a
 * NameBinder showing that user draws the avatar again.
 */
public final class ValueCallback implements LiveValue.Observer<Object> {
    public final int kind;
    public final Object target;

    public ValueCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            default: {
                NameBinder binder = (NameBinder) target;
                User user = (User) binder.model;
                if (user != null && user.uid == UserManager.Holder.INSTANCE.currentUser().uid) {
                    binder.applyText(binder.textValue());
                }
                break;
            }
        }
    }
}
