/*
 * Changes the password in three steps: local checks on the form, a login call that verifies the
 * old password, and then the update request. The update is sent only from inside the login handler
 * after a code of 0. After a successful change, the stored "PASSWORD" preference is cleared and
 * the screen closes.
 */
package com.jalroto.jalroto.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalroto.jalroto.R;
import com.jalroto.jalroto.app.BaseApplication;
import com.jalroto.jalroto.model.NewLogin;
import com.jalroto.jalroto.network.BaseJsonHandler;
import com.jalroto.jalroto.network.KxHttpRequest;
import com.jalroto.jalroto.response.BaseResponse;
import com.jalroto.jalroto.util.CommonUtil;
import app.core.DebugLog;
import com.jalroto.jalroto.util.PreferenceWrapper;
import com.jalroto.jalroto.util.RegexUtils;
import com.jalroto.jalroto.util.ToastUtil;

/**
 * Holds the three password fields, the old one, the new one and its repeat, plus the OK and back
 * controls.
 */
public class ChangePwdActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_change_pwd_ok;
    private EditText et_change_old_pwd;
    private ImageView iv_change_pwd_back;
    private EditText et_change_new_pwd;
    private EditText et_change_new_pwd_ag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_change_pwd);
        initView();
    }

    private void initView() {
        tv_change_pwd_ok = (TextView) this.findViewById(R.id.tv_change_pwd_ok);
        et_change_old_pwd = (EditText) this.findViewById(R.id.et_change_old_pwd);
        iv_change_pwd_back = (ImageView) this.findViewById(R.id.iv_change_pwd_back);
        et_change_new_pwd = (EditText) this.findViewById(R.id.et_change_new_pwd);
        et_change_new_pwd_ag = (EditText) this.findViewById(R.id.et_change_new_pwd_ag);
        tv_change_pwd_ok.setOnClickListener(this);
        iv_change_pwd_back.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_change_pwd_back://返回
                finish();
                break;
            case R.id.tv_change_pwd_ok://确定
                // If any of the three fields is empty, one shared toast is shown and no further
                // check runs.
                if (TextUtils.isEmpty(et_change_old_pwd.getText().toString()) ||
                        TextUtils.isEmpty(et_change_new_pwd.getText().toString()) ||
                        TextUtils.isEmpty(et_change_new_pwd_ag.getText().toString())) {
                    ToastUtil.toast(ChangePwdActivity.this, "请输入完整信息");
                } else {
                    // The order is emoji, then the repeat match, then length under 8, then
                    // RegexUtils.isPwd; only the new password itself is tested, because the repeat
                    // must equal it. For example, "abc123" typed twice fails the length check,
                    // with 6 characters against the minimum of 8.
                    if (CommonUtil.containsEmoji(et_change_new_pwd.getText().toString())) {
                        ToastUtil.toast(ChangePwdActivity.this, "密码不能包含表情符");
                    } else if (!et_change_new_pwd.getText().toString().equals(et_change_new_pwd_ag.getText().toString())) {
                        ToastUtil.toast(ChangePwdActivity.this, "密码不一致");
                    } else if (et_change_new_pwd.getText().toString().length() < 8) {
                        ToastUtil.toast(ChangePwdActivity.this, "密码不能少于8位");
                    } else if (!RegexUtils.isPwd(et_change_new_pwd.getText().toString())) {
                        ToastUtil.toast(ChangePwdActivity.this, "请输入8-16位包含字母及数字的登录密码");
                    } else {
                        checkPassword(et_change_old_pwd.getText().toString(), et_change_new_pwd.getText().toString());
                    }
                }
                break;
        }
    }

    /**
     * The current password is checked by logging in with it; only then is the new one sent.
     */
    private void checkPassword(String oldPassword, final String password) {
        NewLogin user = BaseApplication.getInstance().user_info;
        // Logs in with the email if one is set; otherwise it falls back to the mobile number. For
        // example, an empty email sends the mobile number.
        String account = TextUtils.isEmpty(user.getEmail()) ? user.getMobile() : user.getEmail();
        // Only onStatusOk is overridden here, so every other outcome is left to the
        // BaseJsonHandler defaults and no update is sent.
        KxHttpRequest.login(account, oldPassword, new BaseJsonHandler<BaseResponse>() {

            @Override
            public void onStatusOk(BaseResponse joe) {
                if (joe.getCode() == 0) {
                    // The new password is sent only after the old one has been accepted with a
                    // code of 0.
                    changeUserInfo(password);
                } else {
                    ToastUtil.toast(ChangePwdActivity.this, joe.getMessage());
                }
            }
        });
    }

    private void changeUserInfo(String password) {
        // The password goes in the third slot; the name and email slots are left empty.
        KxHttpRequest.changeUserInfo("", "", password, new BaseJsonHandler<BaseResponse>() {

            @Override
            public void onStatusOk(BaseResponse joe) {
                if (joe.getCode() == 0) {
                    ToastUtil.toast(ChangePwdActivity.this, "修改成功");
                    // Runs only after the server reports success, so a failed change leaves the
                    // stored preference as it was.
                    savePassword();
                    finish();
                } else {
                    ToastUtil.toast(ChangePwdActivity.this, joe.getMessage());
                }
            }

            @Override
            public void onStatusFail(BaseResponse joe) {

            }

            @Override
            public void onFailure(Throwable error, String content) {
                DebugLog.loge("onFailure");
                super.onFailure(error, content);
            }
        });
    }

    /**
     * 清除保存的密码：密码不留在手机上
     */
    private void savePassword() {
        // Writes an empty string rather than removing the key, and commit saves it.
        PreferenceWrapper.put("PASSWORD", "");
        PreferenceWrapper.commit();
    }
}
