/*
 * Shows the bound view only when the fragment that owns the profile scope is not nested in a
 * parent fragment. Its clicks go to a ClickDispatcher built around that scope rather than around
 * this binder.
 */
package app.profile2;

import android.view.View;

import comment2.CommentBasePresenter;
import app.core.ViewUtils;
import app.ui.fragment.BaseFragment;
import presenter.PresenterScope;
import app.ui.ClickDispatcher;
import app.user.User;

public final class FollowBinder extends CommentBasePresenter {
    public FollowBinder() {
        super();
    }

    @Override
    public final void bindModel(Object obj) {
        super.bindModel((User) obj);
        PresenterScope presenter = (ProfileViewModel) this.context;
        View rootView = this.rootView;
        ViewUtils.setOnClick(rootView, new ClickDispatcher(15, presenter), true);
        boolean emitCompletionEvent = false;
        // The registry is cast to BaseFragment. A fragment added directly to an activity has no
        // parent and keeps the view visible, while a profile embedded inside another fragment
        // hides it.
        if(((BaseFragment)presenter.registry).getParentFragment() == null) {emitCompletionEvent = true;}

        ViewUtils.setVisible(rootView, emitCompletionEvent);

    }
}
