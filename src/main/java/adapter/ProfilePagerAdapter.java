/*
 * Feeds a ViewPager2 with two pages, the message list and the notification list, and creates each
 * page's fragment by reflection from a class table.
 */
package adapter;

import android.util.AndroidRuntimeException;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.message.MessageFragment;
import app.message.NotificationFragment;
import app.ui.fragment.BaseFragment;

public final class ProfilePagerAdapter extends FragmentStateAdapter {
    /**
     * Array order sets page order: position 0 is MessageFragment and position 1 is
     * NotificationFragment, and the page count follows the array length.
     */
    public static final Class[] FRAGMENT_CLASSES = { MessageFragment.class, NotificationFragment.class };

    public ProfilePagerAdapter(BaseFragment<?, ?> fragment) {
        super(fragment);
    }

    @Override
    public int getItemCount() {
        return FRAGMENT_CLASSES.length;
    }

    @Override
    public Fragment createFragment(int position) {
        // newInstance needs a public no-argument constructor. Any failure, including an
        // out-of-range position, is rethrown as AndroidRuntimeException carrying the position but
        // not the cause.
        try {
            return (Fragment) FRAGMENT_CLASSES[position].newInstance();
        } catch (Throwable e) {
            String message = "init fragment fail. position: " + position;
            throw new AndroidRuntimeException(message);
        }
    }
}
