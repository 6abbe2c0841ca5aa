/*
 * Shows the VIP center entry only when the profile fragment is nested in a parent fragment, and
 * makes clicks open the VIP center through SettingsClickListener.
 */
package app.profile2;

import android.view.View;

import comment2.CommentBasePresenter;
import app.core.ViewUtils;
import app.ui.fragment.BaseFragment;
import app.user.User;

public final class VipCenterBinder extends CommentBasePresenter {
    public VipCenterBinder() {
        super();
    }

    @Override
    public final void bindModel(Object obj) {
        super.bindModel((User) obj);
        ProfileViewModel presenter = (ProfileViewModel) context;
        View rootView = this.rootView;
        boolean visible = ((BaseFragment) presenter.registry).getParentFragment() != null;
        ViewUtils.setVisible(rootView, visible);
        SettingsClickListener listener = new SettingsClickListener(presenter);
        ViewUtils.setOnClick(rootView, listener, true);
    }

}
