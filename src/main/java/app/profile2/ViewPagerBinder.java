/*
 * Sets up the profile ViewPager2 on attach. It installs a UserPagerAdapter for the profile
 * fragment and registers a ProfilePageListener that feeds page events into the scope. It also
 * subscribes a ValueDispatcherHolder for the pager to the scope's tabPosition value.
 */
package app.profile2;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import comment2.CommentBasePresenter;
import app.dispatch.ValueDispatcherHolder;
import app.ui.fragment.BaseFragment;
import app.pager.UserPagerAdapter;
import presenter.PresenterScope;

public final class ViewPagerBinder extends CommentBasePresenter {
    public ViewPagerBinder() {
        super();
    }

    @Override
    public final void attach(View view, PresenterScope scope) {
        ProfileViewModel profileViewModel = (ProfileViewModel) scope;
        super.attach(view, profileViewModel);


        ((ViewPager2) this.rootView).setAdapter(new UserPagerAdapter(((BaseFragment) profileViewModel.registry)));
        // rootView is read after super.attach and must be a ViewPager2, or the cast throws.
        ViewPager2 pager = ((ViewPager2) this.rootView);
        // The listener gets both this binder and the scope; it reads currentTab and the loader
        // through this binder's context.
        ProfilePageListener listener = new ProfilePageListener(this, profileViewModel, pager);
        pager.registerOnPageChangeCallback(listener);
        ValueDispatcherHolder holder = new ValueDispatcherHolder(5, pager);
        profileViewModel.tabPosition.observers.add(holder);
    }

}
