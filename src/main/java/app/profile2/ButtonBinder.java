/*
 * Binds a User to its view: clicks go to a ClickDispatcher built with code 18 and this binder, and
 * visibility depends on whether that user's uid equals the uid of the stored session user.
 */
package app.profile2;

import app.core.ViewUtils;
import app.ui.action.ClickDispatcher;
import app.user.User;
import app.user.UserSessionManager;

import comment2.CommentBasePresenter;

public final class ButtonBinder extends CommentBasePresenter
{

    public ButtonBinder()
    {
    }

    @Override
    public final void bindModel(Object obj)
    {
        obj = (User)obj;
        super.bindModel(obj);
        ViewUtils.setOnClick(rootView, new ClickDispatcher(18, this), true);
        // Only shown on the signed-in user's own profile
        ViewUtils.setVisible(rootView, ((User) (obj)).uid == UserSessionManager.SingletonHolder.INSTANCE.loadUserInfo().uid);
    }
}
