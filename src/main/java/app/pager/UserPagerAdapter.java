package app.pager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.listener.ComponentRegistry;
import app.listener.HomeCallback;
import app.listener.PhotoItemProvider;
import app.service.FragmentProvider;
import app.ui.fragment.BaseFragment;
import app.user.UserManager;

/**
 * The profile's pages, in the order of its tabs: the user's dreams, then, on the signed-in user's
 * own profile only, the collections and the drafts.
 */
public final class UserPagerAdapter extends FragmentStateAdapter {
    public final int uid;

    public UserPagerAdapter(BaseFragment<?, ?> fragment) {
        super(fragment);
        Bundle args = fragment.getArguments();
        uid = args == null ? 0 : args.getInt("uid");
    }

    @Override
    public int getItemCount() {
        return uid == UserManager.Holder.INSTANCE.currentUser().uid ? 3 : 1;
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return ComponentRegistry.get(FragmentProvider.class).getItem(uid);
            case 1:
                return ComponentRegistry.get(PhotoItemProvider.class).getPhotoItem(position);
            default:
                return ComponentRegistry.get(HomeCallback.class).getHomeItem(position);
        }
    }
}
