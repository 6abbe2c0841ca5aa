/*
 * Attaches to the profile scope, subscribes a ValueObserver for the view to the scope's
 * selectedTab value, and adds an OutlineLayoutListener that runs whenever the view's layout
 * changes.
 */
package app.profile2;

import android.view.View;

import comment2.CommentBasePresenter;
import search2.ValueObserver;
import presenter.PresenterScope;

public final class UserViewPagerBinder extends CommentBasePresenter {
    public UserViewPagerBinder() {
        super();
    }

    @Override
    public final void attach(View view, PresenterScope scope) {
        ProfileViewModel profileViewModel = (ProfileViewModel) scope;
        super.attach(view, profileViewModel);
        profileViewModel.selectedTab.observers.add(new ValueObserver(view, 2));
        view.addOnLayoutChangeListener(new OutlineLayoutListener(this, view));
    }

}
