/*
 * Binds the nickname row. It shows the stored user name, opens EditNameActivity on click, and is
 * bound again when userNameValue changes.
 */
package app.editprofile;

import android.content.Intent;

import app.base2.BaseActivity;
import app.live.LiveValue;
import app.user.UserSessionManager;

import com.dream.editprofile.activity.EditNameActivity;
import com.dream.editprofile.widget.ItemView0;

public final class EditNameItem extends EditItem {

    @Override
    public final LiveValue<String> getTitleSource() {
        UserSessionManager userSessionManager = UserSessionManager.Holder.INSTANCE;
        return userSessionManager.userNameValue;
    }

    @Override
    public final void onItemClick() {
        BaseActivity baseActivity = (BaseActivity) ((EditProfileContext) context).owner;
        Intent intent = new Intent(baseActivity, EditNameActivity.class);
        baseActivity.launchIntent(intent);
    }

    @Override
    public final void bindView() {
        ItemView0 itemView = (ItemView0) this.rootView;
        UserSessionManager userSessionManager = UserSessionManager.Holder.INSTANCE;
        // The value comes from loadUserInfo() on each bind, not from the live value itself.
        itemView.setValue(userSessionManager.loadUserInfo().userName);
    }
}
