/*
 * Supplies the generic list adapter with the three pieces it asks for: the row layout, a
 * UserBinder that binds each UserInfo to a row, and a RecyclerHolder built from the hosting
 * fragment and its RecyclerView as the binder's context.
 */
package app.userlist;

import androidx.recyclerview.widget.RecyclerView;

import app.dalsania.list.BaseListAdapter;
import app.dalsania.list.PresenterListAdapter;
import app.list3.RecyclerHolder;
import app.list3.UserBinder;
import app.ui.fragment.BaseFragment;
import app.user.UserInfo;

import com.jalroto.jalroto.R;

/**
 * Rows of users (the black list): avatar and name, long press to unban.
 */
public final class UserListAdapter extends BaseListAdapter<RecyclerHolder, UserInfo> {
    public UserListAdapter() {
        super(true);
    }

    @Override
    public int getDataItemLayoutId2() {
        return R.layout.item_blacklist_user;
    }

    @Override
    public PresenterListAdapter<RecyclerHolder, UserInfo> onCreatePresenter2() {
        return new UserBinder();
    }

    @Override
    public RecyclerHolder onCreatePresenterContext2(BaseFragment<?, ?> fragment, RecyclerView recyclerView) {
        return new RecyclerHolder(fragment, recyclerView);
    }

    /**
     * Drops an unbanned user's row.
     */
    public void removeItem(UserInfo user) {
        // Delegates to the inherited remove, whose own lookup decides which row matches the given
        // user.
        remove(user);
    }
}
