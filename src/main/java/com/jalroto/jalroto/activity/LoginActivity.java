/*
 * Login screen that checks the email and password fields locally, then submits them through
 * KxHttpRequest.login. A successful response with user info records the user via CommonUtil.login,
 * binds the push alias to the user's uid, opens MainActivity and closes this screen. onClick
 * routes each tapped view by id to registration, password recovery, login or going back.
 */
package com.jalroto.jalroto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalroto.jalroto.HttpEntity.InfoResponse;
import com.jalroto.jalroto.R;
import com.jalroto.jalroto.app.BaseApplication;
import com.jalroto.jalroto.network.BaseJsonHandler;
import com.jalroto.jalroto.network.KxHttpRequest;
import com.jalroto.jalroto.util.CommonUtil;
import app.core.DebugLog;
import com.jalroto.jalroto.util.PreferenceWrapper;
import com.jalroto.jalroto.util.ToastUtil;
import com.igexin.sdk.PushManager;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView tv_activity_regist;
    private EditText et_login_email;
    private EditText et_login_password;
    private Button btn_login;
    private TextView tv_login_lose_password;
    /**
     * Reused for each navigation intent that onClick starts.
     */
    private Intent i;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
    }

    private void initView() {

        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_activity_regist = (TextView) findViewById(R.id.tv_activity_regist);
        tv_login_lose_password = (TextView) findViewById(R.id.tv_login_lose_password);
        et_login_email = (EditText) findViewById(R.id.et_login_email);
        et_login_password = (EditText) findViewById(R.id.et_login_password);
        btn_login = (Button) findViewById(R.id.btn_login);

        tv_activity_regist.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        tv_login_lose_password.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_activity_regist:
                i = new Intent(this, RegistActivity.class);
                startActivity(i);
                break;
            case R.id.tv_login_lose_password:
                i = new Intent(this, FindPasswordActivity.class);
                startActivity(i);
                break;
            case R.id.btn_login:
                // Checks run in order: both fields filled, then an email with no emoji, then a
                // password with no emoji. login runs only when all three pass, and each failure
                // shows its own toast.
                if (TextUtils.isEmpty(et_login_email.getText().toString())
                        || TextUtils.isEmpty(et_login_password.getText().toString())) {
                    ToastUtil.toast(this, "请输入邮箱和密码");
                } else {
                    if (CommonUtil.containsEmoji(et_login_email.getText().toString())) {
                        ToastUtil.toast(this, "请输入正确邮箱地址");
                    } else {
                        if (CommonUtil.containsEmoji(et_login_password.getText().toString())){
                            ToastUtil.toast(this, "密码不能包含表情符");
                        }else{
                            login();
                        }
                    }
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void login() {
        KxHttpRequest.login(et_login_email.getText().toString(), et_login_password.getText().toString(),
                new BaseJsonHandler<InfoResponse>(this, true) {
                    @Override
                    public void onStatusOk(InfoResponse response) {
                        // A code of 0 with null info does nothing: no toast and no navigation.
                        if (response.getCode() == 0) {
                            if (response.info != null) {
                                CommonUtil.login(response.info);
                                // After the user is recorded, the stored "PASSWORD" preference is
                                // overwritten with an empty string and committed.
                                PreferenceWrapper.put("PASSWORD", "");
                                PreferenceWrapper.commit();
                                // The alias is the uid turned into a string, which lets pushes be
                                // addressed to this user by id.
                                PushManager.getInstance().bindAlias(BaseApplication.getInstance(), response.info.getUid() + "");

                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                finish();
                            }
                        } else {
                            // On a non-zero code only the server message is shown, while
                            // onStatusFail puts the code in front of it.
                            ToastUtil.toast(LoginActivity.this, response.getMessage());
                        }

                    }

                    @Override
                    public void onStatusFail(InfoResponse response) {
                        ToastUtil.toast(LoginActivity.this, response.getCode() + response.getMessage());
                    }

                    // Logs the failure, then leaves the rest of the handling to the base handler.
                    @Override
                    public void onFailure(Throwable error, String content) {
                        DebugLog.loge("onFailure");
                        super.onFailure(error, content);
                    }
                });
    }

}
