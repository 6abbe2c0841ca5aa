/*
 * Binds the edit-frame row. A click from a subscribed user calls onCalendarShow on the registered
 * CalendarListener. Any other user first sees the VIP dialog, whose action calls onCalendarAttach.
 * The row watches the avatar value and draws nothing in bindView.
 */
package app.editprofile;

import app.base2.BaseActivity;
import app.dialog.DialogUtils;
import app.listener.CalendarListener;
import app.listener.ComponentRegistry;
import app.live.LiveValue;
import app.user.UserSessionManager;

public final class EditFrameItem extends EditItem {
    @Override
    public final LiveValue<String> getTitleSource() {
        UserSessionManager userSessionManager = UserSessionManager.Holder.INSTANCE;
        return userSessionManager.avatarValue;
    }

    @Override
    public final void onItemClick() {
        final EditProfileContext profileContext = (EditProfileContext) context;
        // The subscription state is checked on each click, not cached.
        if (!UserSessionManager.Holder.INSTANCE.isSubscribed()) {
            DialogUtils.showVipDialog((BaseActivity) profileContext.owner, new Runnable() {
                @Override
                public void run() {
                    ComponentRegistry.get(CalendarListener.class).onCalendarAttach((BaseActivity) profileContext.owner);
                }
            });
        } else {
            ComponentRegistry.get(CalendarListener.class).onCalendarShow((BaseActivity) ((EditProfileContext) context).owner);
        }
    }

    @Override
    public final void bindView() {
    }
}
