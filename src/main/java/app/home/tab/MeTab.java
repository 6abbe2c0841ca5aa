/*
 * Profile tab for HomeTab.ME and Router.MAIN_ME; its fragment comes from the registered
 * ShareProvider, built from the signed-in user's uid, name and avatar.
 */
package app.home.tab;

import androidx.fragment.app.Fragment;

import app.listener.ComponentRegistry;
import app.listener.ShareProvider;
import app.user.UserInfo;
import app.user.UserSessionManager;
import com.dream.feature.model.homeframe.HomeTab;
import com.dream.feature.model.router.Router;

public final class MeTab extends BaseHomeTab {
    @Override
    public final HomeTab getTab() {
        return HomeTab.ME;
    }

    @Override
    public final Fragment createFragment() {
        ShareProvider provider = ComponentRegistry.get(ShareProvider.class);
        // The result is read without a null check, so a user must be loaded before this fragment
        // is created.
        UserInfo userInfo = UserSessionManager.SingletonHolder.INSTANCE.loadUserInfo();
        return provider.createShareData(userInfo.uid, userInfo.userName, userInfo.avatar);
    }

    @Override
    public final Router getRouter() {
        return Router.MAIN_ME;
    }
}
