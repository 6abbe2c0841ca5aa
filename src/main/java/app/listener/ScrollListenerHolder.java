package app.listener;

import app.livedata.LiveCounter;
import app.profile2.NameFieldBinder;
import app.user.User;
import app.user.UserManager;

/**
 * Hears a changed count for its target. Kind 7: the VIP state changed, so the profile name is
 * drawn again with or without its VIP badge.
 */
public final class ScrollListenerHolder implements LiveCounter.Listener {
    public final int kind;
    public final Object target;

    public ScrollListenerHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCountChanged(int count) {
        switch (kind) {
            default: {
                NameFieldBinder binder = (NameFieldBinder) target;
                User user = (User) binder.model;
                if (user != null) {
                    // The signed-in user's page takes the new state and the current name; another user's keeps its own.
                    if (user.uid == UserManager.Holder.INSTANCE.currentUser().uid) {
                        user.vip = count;
                        user.name = UserManager.Holder.INSTANCE.currentUser().name;
                    }
                    binder.applyText(binder.textValue());
                }
                break;
            }
        }
    }
}
