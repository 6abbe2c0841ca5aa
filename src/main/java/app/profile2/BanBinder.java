/*
 * Sends clicks on the bound view to a ClickDispatcher and shows the view only when the profile
 * belongs to someone other than the signed-in user.
 */
package app.profile2;

import android.view.View;

import app.ui.action.ClickDispatcher;
import comment2.CommentBasePresenter;
import app.core.ViewUtils;
import app.user.User;
import app.user.UserManager;

public final class BanBinder extends CommentBasePresenter {
    public BanBinder() {
        super();
    }

    @Override
    public final void bindModel(Object obj) {
        User user = (User) obj;
        super.bindModel(user);
        View rootView = this.rootView;
        ClickDispatcher listener = new ClickDispatcher(17, this);
        ViewUtils.setOnClick(rootView, listener, true);
        int uid = user.uid;
        // Compares uids: viewing user 42 while signed in as 7 gives true and the view shows;
        // viewing one's own profile hides it.
        boolean canBan = uid != UserManager.Holder.INSTANCE.currentUser().uid;
        ViewUtils.setVisible(rootView, canBan);
    }
}
