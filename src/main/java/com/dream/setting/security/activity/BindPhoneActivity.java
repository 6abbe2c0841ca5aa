/*
 * Phone variant of BindAccountActivity that adds a country-prefix picker to the base screen.
 * Tapping the prefix row hands intentLauncher to the registered BindPhoneListener. The picked
 * prefix comes back through resultCallback, which updates both prefixText and sendCodeTimer. The
 * verify request reads the phone, the code and the prefix shown at that moment. submitInput stores
 * the phone on the current user, saves it, and then passes the value to tokenValue.
 */
package com.dream.setting.security.activity;

import app.account.bind.BindAccountActivity;
import countdown.CountdownTimer;
import app.core.ResourceUtils;
import app.core.ScreenMetrics;
import app.listener.BindPhoneListener;
import app.listener.ComponentRegistry;
import app.profile.field.UserNameFieldSpec;
import request.BaseRequest;
import app.user.UserInfo;
import app.user.UserSessionManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalroto.jalroto.R;

import model.account.PhoneVerifyBody;

public class BindPhoneActivity extends BindAccountActivity {

    public LinearLayout prefixLayout;
    public TextView prefixText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first, because the findViewById calls below need the base
        // screen's layout already set, or they return null.
        super.onCreate(savedInstanceState);
        prefixLayout = findViewById(R.id.prefix_ll);
        prefixLayout.setVisibility(View.VISIBLE);
        prefixLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The listener is looked up in ComponentRegistry on each click rather than being
                // stored when the screen is created.
                BindPhoneListener bindPhoneListener = ComponentRegistry.get(BindPhoneListener.class);
                BindPhoneActivity activity = BindPhoneActivity.this;
                bindPhoneListener.onBindPhoneResult(activity.intentLauncher, activity);
            }
        });
        prefixText = findViewById(R.id.phone_prefix);
        // The timer starts with the prefix the layout shows initially, so a code can be sent
        // before the user ever opens the picker.
        CountdownTimer timer = sendCodeTimer;
        timer.countryCode = prefixText.getText().toString();
        timer.phoneMode = true;
        ImageView prefixArrow = findViewById(R.id.login_prefix_arrow);
        // The dark-mode arrow drawable is chosen once from the prefix row's context and is not
        // switched again while the screen is open.
        int arrowDrawableId = ScreenMetrics.isDarkMode(prefixLayout.getContext()) ? R.drawable.ic_arrow_down_dark : R.drawable.ic_arrow_down;
        prefixArrow.setImageResource(arrowDrawableId);

        // Receives the country prefix picked on the prefix screen
        resultCallback = new androidx.activity.result.ActivityResultCallback() {
            @Override
            public final void onActivityResult(Object o) {
                androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) o;
                // Only RESULT_OK with non-null data and a non-empty KEY_RESULT extra changes
                // anything; a cancel or an empty result keeps the current prefix.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        String prefixDesk = data.getStringExtra("KEY_RESULT");
                        if (!TextUtils.isEmpty(prefixDesk)) {
                            // The label and the timer are updated together, because
                            // requestVerifyCode reads the prefix from prefixText while sending a
                            // code uses the timer's countryCode.
                            BindPhoneActivity.this.prefixText.setText(prefixDesk);
                            CountdownTimer codeTimer = BindPhoneActivity.this.sendCodeTimer;
                            codeTimer.countryCode = prefixDesk;
                            codeTimer.phoneMode = true;
                        }
                    }
                }
            }
        };
    }

    @Override
    public final InputFilter[] getInputFilters() {
        // This caps the phone input at 16 characters; longer pasted text is cut to 16.
        return new InputFilter[]{new InputFilter.LengthFilter(16)};
    }

    @Override
    public final String getInputHint() {
        return ResourceUtils.getString(R.string.hint_phone_0);
    }

    @Override
    public final int getInputType() {
        return InputType.TYPE_CLASS_PHONE;
    }

    @Override
    public final BaseRequest<?> requestVerifyCode(String account, String vcode) {
        // The body of UserNameFieldSpec(1) is cast to PhoneVerifyBody, and its prefix is read from
        // prefixText when the request is built, so it reflects the latest pick.
        BaseRequest request = new UserNameFieldSpec(1);
        Object body = request.body;
        ((PhoneVerifyBody) body).phone = account;
        ((PhoneVerifyBody) body).vcode = vcode;
        ((PhoneVerifyBody) body).prefix = prefixText.getText().toString();
        return request;
    }

    @Override
    public final String getTitleText() {
        UserInfo userInfo = UserSessionManager.SingletonHolder.INSTANCE.loadUserInfo();
        // The title shows bind_phone_0 when the stored phone is null or empty, and edit_phone_0
        // otherwise.
        int titleId = TextUtils.isEmpty(userInfo.phone) ? R.string.bind_phone_0 : R.string.edit_phone_0;
        return ResourceUtils.getString(titleId);
    }

    @Override
    public final String getDefaultInput() {
        UserInfo userInfo = UserSessionManager.SingletonHolder.INSTANCE.loadUserInfo();
        return userInfo.phone;
    }

    @Override
    public final void submitInput(String input) {
        // The new phone is written to the in-memory currentUser and saved before tokenValue.a
        // receives it.
        UserSessionManager userSessionManager = UserSessionManager.SingletonHolder.INSTANCE;
        UserInfo userInfo = userSessionManager.currentUser;
        userInfo.phone = input;
        UserSessionManager.saveLoginInfo(userInfo);
        userSessionManager.tokenValue.a(input);
    }
}
