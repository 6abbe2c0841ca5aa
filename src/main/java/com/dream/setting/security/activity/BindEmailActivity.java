/*
 * Email variant of BindAccountActivity, supplying the hooks the base screen uses: hint, plain-text
 * input type, no input filters, a title and a default value taken from the stored user info, and
 * the verify request. submitInput writes the accepted email into the current user, saves it, and
 * then passes the value to planValue.
 */
package com.dream.setting.security.activity;

import app.account.bind.BindAccountActivity;
import app.core.ResourceUtils;
import app.profile.field.MoodFieldSpec;
import request.BaseRequest;
import app.user.UserInfo;
import app.user.UserSessionManager;

import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;

import com.jalroto.jalroto.R;

import model.account.EmailVerifyBody;

public class BindEmailActivity extends BindAccountActivity {

    @Override
    public final String getInputHint() {
        return ResourceUtils.getString(R.string.hint_email_0);
    }

    @Override
    public final InputFilter[] getInputFilters() {
        // Returning null means the base screen gets no filters, so the email length is not capped
        // here.
        return null;
    }

    @Override
    public final int getInputType() {
        return InputType.TYPE_CLASS_TEXT;
    }

    @Override
    public final BaseRequest<?> requestVerifyCode(String account, String vcode) {
        // The body of MoodFieldSpec(1) is cast to EmailVerifyBody; any other body type throws a
        // ClassCastException here.
        BaseRequest request = new MoodFieldSpec(1);
        Object body = request.body;
        ((EmailVerifyBody) body).email = account;
        ((EmailVerifyBody) body).vcode = vcode;
        return request;
    }

    @Override
    public final String getTitleText() {
        UserInfo userInfo = UserSessionManager.SingletonHolder.INSTANCE.loadUserInfo();
        // The title switches between binding and editing by whether the stored email is empty; for
        // example, null or "" gives bind_email_0.
        int titleId = TextUtils.isEmpty(userInfo.email) ? R.string.bind_email_0 : R.string.edit_email_0;
        return ResourceUtils.getString(titleId);
    }

    @Override
    public final String getDefaultInput() {
        UserInfo userInfo = UserSessionManager.SingletonHolder.INSTANCE.loadUserInfo();
        return userInfo.email;
    }

    @Override
    public final void submitInput(String input) {
        UserSessionManager userSessionManager = UserSessionManager.SingletonHolder.INSTANCE;
        // Only the in-memory currentUser is changed, and it is persisted with saveLoginInfo before
        // the new value reaches planValue.a.
        UserInfo userInfo = userSessionManager.currentUser;
        userInfo.email = input;
        UserSessionManager.saveLoginInfo(userInfo);
        userSessionManager.planValue.a(input);
    }
}
