package blacklist;

import app.dalsania.list.BaseListAdapter;
import app.dalsania.list.ListLoader;
import app.dalsania.list.RecyclerListFragment;
import app.list3.RecyclerHolder;
import app.task4.SetupTask;
import app.user.UserInfo;
import app.userlist.UserListAdapter;
import presenter.PresenterScope;

import com.jalroto.jalroto.R;

/**
 * 黑名单：the users the signed-in user has blocked, ten a page; a long press on a row unbans.
 */
public class BlacklistFragment extends RecyclerListFragment<RecyclerHolder, UserInfo, PresenterScope, Void> {

    @Override
    public final BaseListAdapter<RecyclerHolder, UserInfo> createAdapter() {
        return new UserListAdapter();
    }

    @Override
    public final ListLoader<UserInfo> createLoader() {
        return new SetupTask();
    }

    @Override
    public final int getContentViewLayoutId() {
        return R.layout.fragment_recycler_view;
    }
}
