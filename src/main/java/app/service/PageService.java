package app.service;

import android.content.Intent;

import app.base2.BaseActivity;

import com.dream.editprofile.activity.EditProfileActivity;

/**
 * Opens the signed-in user's edit-profile page. The application registers one instance in
 * ServiceLocator.
 */
public final class PageService {

    public void open(BaseActivity activity) {
        activity.startActivity(new Intent(activity, EditProfileActivity.class));
    }
}
