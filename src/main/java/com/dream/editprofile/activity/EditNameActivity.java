/*
 * Configures the shared text-input screen for editing the user's nickname. It titles the screen,
 * caps input at 10 characters, shows a tip and no hint, and starts from the stored name.
 * createRequest wraps text in a UserNameFieldSpec; onSubmit writes the name into the session user
 * and saves it.
 */
package com.dream.editprofile.activity;

import app.core.ResourceUtils;
import request.BaseRequest;
import app.profile.field.UserNameField;
import app.profile.field.UserNameFieldSpec;
import app.user.UserInfo;
import app.user.UserSessionManager;

import com.jalroto.jalroto.R;

import editinput.EditInputActivity;

public class EditNameActivity extends EditInputActivity {

    @Override
    public final String getTitleText() {
        return ResourceUtils.getString(R.string.edit_nickname_0);
    }

    @Override
    public final int getMaxLength() {
        return 10;
    }

    @Override
    public final String getInitialText() {
        // Starts from loadUserInfo(), while onSubmit edits the currentUser field instead.
        return UserSessionManager.Holder.INSTANCE.loadUserInfo().userName;
    }

    @Override
    public final String getHint() {
        return null;
    }

    @Override
    public final String getTipText() {
        return ResourceUtils.getString(R.string.name_input_tip_0);
    }

    @Override
    public final BaseRequest<?> createRequest(String content) {
        BaseRequest<?> request = new UserNameFieldSpec(0);
        ((UserNameField) request.body).userName = content;
        return request;
    }

    @Override
    public final void onSubmit(String content) {
        UserSessionManager session = UserSessionManager.Holder.INSTANCE;
        // currentUser must be non-null here, or the assignment below throws NullPointerException.
        UserInfo user = session.currentUser;
        user.userName = content;
        session.setUserInfo(user);
    }
}
