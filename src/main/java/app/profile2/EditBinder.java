/*
 * Sends clicks on the bound view to a ClickDispatcher and shows the view only on the signed-in
 * user's own profile, the mirror image of BanBinder.
 */
package app.profile2;

import android.view.View;

import comment2.CommentBasePresenter;
import app.core.ViewUtils;
import app.ui.ClickDispatcher;
import app.user.User;
import app.user.UserManager;

public final class EditBinder extends CommentBasePresenter {
    public EditBinder() {
        super();
    }

    @Override
    public final void bindModel(Object obj) {
        User user = (User) obj;
        super.bindModel(user);
        View rootView = this.rootView;
        ClickDispatcher listener = new ClickDispatcher(16, this);
        ViewUtils.setOnClick(rootView, listener, true);
        int uid = user.uid;
        int realUid = UserManager.Holder.INSTANCE.currentUser().uid;
        // With profile uid 7 and signed-in uid 7 this is true; any other uid hides the view. The
        // signed-in uid is read again on every bind, so a change of account shows at the next
        // bindModel.
        boolean visible = uid == realUid;
        ViewUtils.setVisible(rootView, visible);
    }

}
