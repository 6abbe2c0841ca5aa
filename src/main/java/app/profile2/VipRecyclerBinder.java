/*
 * Shows the VIP recycler entry only when the profile fragment is nested in a parent fragment.
 * ProfileClickListener is attached directly with setOnClickListener, with no debouncing.
 */
package app.profile2;

import android.view.View;

import comment2.CommentBasePresenter;
import app.core.ViewUtils;
import app.ui.fragment.BaseFragment;
import app.user.User;

public final class VipRecyclerBinder extends CommentBasePresenter {
    public VipRecyclerBinder() {
        super();
    }

    @Override
    public final void bindModel(Object obj) {
        super.bindModel((User) obj);
        ProfileViewModel presenter = (ProfileViewModel) this.context;
        View rootView = this.rootView;
        boolean visible = ((BaseFragment) presenter.registry).getParentFragment() != null;
        ViewUtils.setVisible(rootView, visible);
        ProfileClickListener listener = new ProfileClickListener(presenter);
        // setOnClickListener replaces the previous listener on each bind.
        rootView.setOnClickListener(listener);
    }

}
