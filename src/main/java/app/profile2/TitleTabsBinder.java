/*
 * Drives a TitleTabs bar on the profile screen: it shows three fixed titles, mirrors the selected
 * index into the ProfileViewModel's tabPosition and subscribes a TabsDataListener to the view
 * model's pending-state signal. bindModel sets visibility from the bound User and attach does the
 * wiring, which needs a ProfileViewModel scope and a TitleTabs root view.
 */
package app.profile2;

import android.view.View;

import app.core.ResourceUtils;
import app.core.ViewUtils;
import live.LiveValue2;
import app.user.User;
import app.user.UserSessionManager;

import com.dream.widget.TitleTabs;
import com.jalroto.jalroto.R;

import comment2.CommentBasePresenter;

import message.tabs.TabsDataListener;
import message.tabs.TabsIndexListener;

import presenter.PresenterScope;

import java.util.Arrays;
import java.util.List;

public final class TitleTabsBinder extends CommentBasePresenter
{
    public final List<String> tabTitles;

    public TitleTabsBinder()
    {
        // Arrays.asList gives a fixed-size list in this order, and the titles are read once, when
        // the binder is built.
        tabTitles = Arrays.asList(new String[] {
            ResourceUtils.getString(R.string.original_0), ResourceUtils.getString(R.string.collection_0), ResourceUtils.getString(R.string.draft_0)
        });
    }

    @Override
    public final void bindModel(Object obj)
    {
        obj = (User)obj;
        super.bindModel(obj);
        // Only shown on the signed-in user's own profile
        ViewUtils.setVisible(rootView, ((User) (obj)).uid == UserSessionManager.SingletonHolder.INSTANCE.loadUserInfo().uid);
    }

    @Override
    public final void attach(View view, PresenterScope presenterscope)
    {
        ProfileViewModel profileviewmodel = (ProfileViewModel)presenterscope;
        super.attach(view, profileviewmodel);
        TitleTabs titletabs = (TitleTabs)rootView;
        titletabs.setTabs(tabTitles);
        LiveValue2<Integer> livevalue2 = profileviewmodel.tabPosition;
        // The 1 passed here is the same value handed to TabsDataListener below.
        TabsIndexListener tabsindexlistener = new TabsIndexListener(1, livevalue2);
        if(!titletabs.listeners.contains(tabsindexlistener))
        {
            titletabs.listeners.add(tabsindexlistener);
        }
        profileviewmodel.pendingStates.signal.subscribe(new TabsDataListener(titletabs, 1));
    }
}
