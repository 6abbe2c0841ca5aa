package app.service;

import android.content.Intent;

import app.base2.BaseActivity;

import com.dream.user.activity.UserActivity;

/**
 * Opens a user's profile page. The application registers one instance in ServiceLocator.
 */
public final class UserPageService {

    public void openUserPage(BaseActivity activity, int uid) {
        Intent intent = new Intent(activity, UserActivity.class);
        intent.putExtra(UserActivity.KEY_UID, uid);
        activity.startActivity(intent);
    }
}
