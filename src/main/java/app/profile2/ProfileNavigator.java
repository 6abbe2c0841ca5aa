package app.profile2;

import app.base2.BaseActivity;
import app.listener.ShareProvider;
import app.service.ServiceLocator;
import app.service.UserPageService;

import share.ShareData;

/**
 * Registered under ShareProvider: builds the Me tab's profile page, and opens a user's page.
 */
public final class ProfileNavigator implements ShareProvider {

    @Override
    public Class getKey() {
        return ShareProvider.class;
    }

    @Override
    public void onShare(BaseActivity activity, int uid) {
        ServiceLocator.get(UserPageService.class).openUserPage(activity, uid);
    }

    @Override
    public ShareData createShareData(int uid, String name, String avatar) {
        return ShareData.newInstance(uid, name, avatar);
    }
}
