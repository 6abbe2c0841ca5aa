/*
 * Shows the signed-in user's avatar, nickname, phone and email, each row opening the screen that
 * edits it, plus a row for the password. The views are found once in onCreate, but their text is
 * filled in onResume from BaseApplication's user_info. That way a change made on an editor screen
 * shows as soon as the user comes back here.
 */
package com.jalroto.jalroto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalroto.jalroto.R;
import com.jalroto.jalroto.app.BaseApplication;
import com.jalroto.jalroto.model.NewLogin;
import com.jalroto.jalroto.view.CircularImageView;

/**
 * The signed-in user's account (the settings' user info row): avatar, nickname, phone and email,
 * each row opening its editor (ChangeNameActivity, BindPhoneActivity, BindEmailActivity or, once
 * an email is bound, ChangeEmailActivity, and ChangePwdActivity).
 */
public class UserinfoActivity extends BaseActivity {

    private CircularImageView ivPhoto;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        ivPhoto = findViewById(R.id.iv_userinfo_photo);
        tvName = findViewById(R.id.tv_userinfo_name);
        tvPhone = findViewById(R.id.tv_userinfo_phone);
        tvEmail = findViewById(R.id.tv_userinfo_email);
        findViewById(R.id.iv_userinfo_back).setOnClickListener(v -> finish());
        tvName.setOnClickListener(v -> ChangeNameActivity.showActivity(this, true));
        tvPhone.setOnClickListener(v -> BindPhoneActivity.showActivity(this));
        tvEmail.setOnClickListener(v -> {
            // The email row picks its target at tap time: with no email bound it opens the bind
            // screen, otherwise the change screen.
            if (TextUtils.isEmpty(BaseApplication.getInstance().user_info.getEmail())) {
                BindEmailActivity.showActivity(this);
            } else {
                startActivity(new Intent(this, ChangeNameActivity.ChangeEmailActivity.class));
            }
        });
        findViewById(R.id.tv_userinfo_pwd).setOnClickListener(v -> startActivity(new Intent(this, ChangePwdActivity.class)));
    }

    /**
     * Refills every row on each resume. With no signed-in user it returns early and the rows keep
     * whatever text they had.
     */
    @Override
    protected void onResume() {
        super.onResume();
        NewLogin user = BaseApplication.getInstance().user_info;
        if (user == null) {
            return;
        }
        tvName.setText(user.getUserName());
        // An empty phone or email shows a prompt to bind one in its place.
        tvPhone.setText(TextUtils.isEmpty(user.getMobile()) ? "绑定手机号" : user.getMobile());
        tvEmail.setText(TextUtils.isEmpty(user.getEmail()) ? "绑定邮箱" : user.getEmail());
        // With no photo address the avatar keeps its current image.
        if (!TextUtils.isEmpty(user.getUrl())) {
            Glide.with(this).load(user.getUrl()).into(ivPhoto);
        }
    }
}
