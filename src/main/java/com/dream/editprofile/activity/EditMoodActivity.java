/*
 * Configures the shared text-input screen for editing the user's mood. It titles the screen, caps
 * input at 30 characters, shows a hint and no tip, and starts from the stored mood. createRequest
 * wraps text in a MoodFieldSpec; onSubmit writes the text into the session user and saves it.
 */
package com.dream.editprofile.activity;

import app.core.ResourceUtils;
import request.BaseRequest;
import app.profile.field.MoodField;
import app.profile.field.MoodFieldSpec;
import app.user.UserInfo;
import app.user.UserSessionManager;

import com.jalroto.jalroto.R;

import editinput.EditInputActivity;

public class EditMoodActivity extends EditInputActivity {

    @Override
    public final String getTitleText() {
        return ResourceUtils.getString(R.string.edit_mood_0);
    }

    @Override
    public final int getMaxLength() {
        return 30;
    }

    @Override
    public final String getInitialText() {
        // Starts from loadUserInfo(), while onSubmit edits the currentUser field instead.
        return UserSessionManager.Holder.INSTANCE.loadUserInfo().mood;
    }

    @Override
    public final String getHint() {
        return ResourceUtils.getString(R.string.mood_hint_0);
    }

    @Override
    public final String getTipText() {
        return null;
    }

    @Override
    public final BaseRequest<?> createRequest(String content) {
        BaseRequest<?> request = new MoodFieldSpec(0);
        ((MoodField) request.body).mood = content;
        return request;
    }

    @Override
    public final void onSubmit(String content) {
        UserSessionManager session = UserSessionManager.Holder.INSTANCE;
        // currentUser must be non-null here, or the assignment below throws NullPointerException.
        UserInfo user = session.currentUser;
        user.mood = content;
        // The changed user is passed back to setUserInfo; only setting the field would skip that.
        session.setUserInfo(user);
    }
}
