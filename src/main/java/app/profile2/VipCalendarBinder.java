/*
 * Shows the VIP calendar icon only when the profile fragment sits inside a parent fragment. Its
 * clicks go through a ClickDebouncer to VipCenterClickListener, which either starts a dream load
 * for a VIP user or offers the VIP dialog.
 */
package app.profile2;

import comment2.CommentBasePresenter;
import app.core.ClickDebouncer;
import app.core.ViewUtils;
import app.ui.fragment.BaseFragment;
import presenter.PresenterScope;
import app.user.User;

import android.view.View;
import android.widget.ImageView;

public final class VipCalendarBinder extends CommentBasePresenter {
    public VipCalendarBinder() {
        super();
    }

    @Override
    public final void bindModel(Object obj) {
        super.bindModel((User) obj);
        // The bound view must be an ImageView, or the cast throws.
        View rootView = (ImageView) this.rootView;
        ProfileViewModel presenter = (ProfileViewModel) this.context;
        boolean visible = ((BaseFragment) presenter.registry).getParentFragment() != null;
        ViewUtils.setVisible(rootView, visible);
        VipCenterClickListener handler = new VipCenterClickListener(presenter);
        // The handler reaches the view only through this ClickDebouncer, built with 2000L.
        ClickDebouncer debouncedHandler = new ClickDebouncer(2000L, handler);
        // setOnClickListener replaces any earlier listener, so repeated binds leave exactly one
        // handler on the view.
        rootView.setOnClickListener(debouncedHandler);
    }

    @Override
    public final void attach(View view, PresenterScope scope) {
        super.attach(view, ((ProfileViewModel) scope));
    }

    @Override
    public final void detach() {
        super.detach();
    }

}
