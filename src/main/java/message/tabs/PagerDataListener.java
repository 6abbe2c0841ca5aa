/*
 * Routes a LiveValue change to one of three kinds of target picked by kind: a ViewPager2 page, a
 * BindEmailItem's text or a TextFieldBinder's text. The value must match the kind's type: an
 * Integer for kind 0 and a String for the others.
 */
package message.tabs;

import androidx.viewpager2.widget.ViewPager2;

import app.profile2.TextFieldBinder;
import app.user.User;
import app.user.UserSessionManager;

import app.live.LiveValue;

import com.dream.setting.common.widget.SettingItemView1;

import settings.BindEmailItem;

public final class PagerDataListener implements LiveValue.Listener {
    public final int kind;
    public final Object target;

    public PagerDataListener(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        Object obj2 = this.target;
        switch (kind) {
            case 0:
                ((ViewPager2) obj2).setCurrentItem(((Integer) obj).intValue());
                return;
            case 1:
                BindEmailItem bindEmailItem = (BindEmailItem) obj2;
                String str = (String) obj;
                ((SettingItemView1) bindEmailItem.rootView).setText(str);
                return;
            // A profile field (avatar, name, mood) follows the changed value, only when the bound
            // user is the signed-in user.
            default:
                TextFieldBinder nameBinder = (TextFieldBinder) obj2;
                String str2 = (String) obj;
                // A binder with no user yet ignores the value.
                User userInfo = (User) nameBinder.model;
                if (userInfo != null) {
                    int uid = userInfo.uid;
                    UserSessionManager userSessionManager = UserSessionManager.SingletonHolder.INSTANCE;
                    // The session user is loaded again on every change to compare uids.
                    if (uid == userSessionManager.loadUserInfo().uid) {
                        nameBinder.applyText(str2);
                    }
                }
                return;
        }
    }
}
