/*
 * Lets the signed-in user edit their nickname, and, in the nested ChangeEmailActivity, their
 * email, both held on the shared user_info object of BaseApplication. showActivity passes a mode
 * flag that onCreate reads, and initView then prefills the field and brings up the keyboard. A
 * click on OK runs local checks before changeUserInfo sends a single-field update. On success the
 * in-memory user is changed first, then saved under "userinfo", and only after that is a CodeEvent
 * posted and the screen closed.
 */
package com.jalroto.jalroto.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalroto.jalroto.R;
import com.jalroto.jalroto.app.BaseApplication;
import com.jalroto.jalroto.event.CodeEvent;
import com.jalroto.jalroto.event.EventMark;
import com.jalroto.jalroto.network.BaseJsonHandler;
import com.jalroto.jalroto.network.KxHttpRequest;
import com.jalroto.jalroto.response.BaseResponse;
import com.jalroto.jalroto.util.CommonUtil;
import app.core.DebugLog;
import com.jalroto.jalroto.util.PreferenceWrapper;
import com.jalroto.jalroto.util.ToastUtil;
import com.jalroto.jalroto.util.Tool;

import org.greenrobot.eventbus.EventBus;

/**
 * The nickname screen; its title and what happens after a successful save both depend on
 * isChangeName.
 */
public class ChangeNameActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_change_name_ok;
    private EditText et_change_name_et;

    private ImageView iv_change_name_back;
    private ImageView iv_change_name_delete;
    /**
     * Read once in onCreate from the "isChangeName" extra; false selects the set-nickname title
     * and opens MainActivity after a successful save.
     */
    private boolean isChangeName;
    private TextView textView3;

    /**
     * Puts the mode flag in the intent under the same key that onCreate reads back.
     */
    public static void showActivity(Context context, boolean isChangeName) {
        Intent intent = new Intent(context, ChangeNameActivity.class);
        intent.putExtra("isChangeName", isChangeName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_change_name);
        // A missing extra defaults to false, so a plain intent without the flag behaves like set
        // mode.
        isChangeName = getIntent().getBooleanExtra("isChangeName", false);
        initView();
    }

    private void initView() {
        textView3 = (TextView) this.findViewById(R.id.textView3);
        textView3.setText(isChangeName ? "修改昵称" : "设置昵称");
        tv_change_name_ok = (TextView) this.findViewById(R.id.tv_change_name_ok);
        et_change_name_et = (EditText) this.findViewById(R.id.et_change_name_et);
        iv_change_name_back = (ImageView) this.findViewById(R.id.iv_change_name_back);
        iv_change_name_delete = (ImageView) this.findViewById(R.id.iv_change_name_delete);
        // The prefilled current name is also what onClick compares against to reject an unchanged
        // nickname.
        et_change_name_et.setText(BaseApplication.getInstance().user_info.getUserName());
        // Moves the cursor to the end of the prefilled text, e.g. after the 3rd character of a
        // 3-character name.
        et_change_name_et.setSelection(et_change_name_et.getText().toString().length());
        et_change_name_et.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) et_change_name_et.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard so it opens together with the field that just took focus.
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        tv_change_name_ok.setOnClickListener(this);
        iv_change_name_back.setOnClickListener(this);
        iv_change_name_delete.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_change_name_back://返回
                finish();
                break;
            case R.id.tv_change_name_ok://确定
                // Checks run in this order: empty input, then equal to the current name, then
                // emoji; only input that passes all three is sent. For example, if the current
                // name is "Tom" and the input is "Tom", a toast is shown and no request is made.
                if (TextUtils.isEmpty(et_change_name_et.getText().toString())) {
                    ToastUtil.toast(ChangeNameActivity.this, "请输入昵称");
                } else if (et_change_name_et.getText().toString().equals(BaseApplication.getInstance().user_info.getUserName())) {
                    ToastUtil.toast(ChangeNameActivity.this, "与原昵称相同");
                } else {
                    if (CommonUtil.containsEmoji(et_change_name_et.getText().toString())) {
                        ToastUtil.toast(ChangeNameActivity.this, "昵称不能包含表情符");
                    } else {
                        changeUserInfo(et_change_name_et.getText().toString());
                    }
                }
                break;
            case R.id.iv_change_name_delete://清除
                // Only clears the field; nothing is sent until OK is pressed.
                et_change_name_et.setText("");
                break;
        }
    }

    private void changeUserInfo(String userName) {
        // Name, email and password share one update call; only the first slot is filled here, and
        // the other two are passed as empty strings.
        KxHttpRequest.changeUserInfo(userName, "", "", new BaseJsonHandler<BaseResponse>() {

            @Override
            public void onStatusOk(BaseResponse joe) {
                // A code of 0 means success; any other code shows the server's message and leaves
                // the stored user unchanged.
                if (joe.getCode() == 0) {
                    // Sets both refresh flags on the shared application object before the local
                    // user data is changed.
                    BaseApplication.getInstance().refeshFirst = true;
                    BaseApplication.getInstance().refeshMine = true;
                    ToastUtil.toast(ChangeNameActivity.this, "修改成功");
                    // The in-memory name is updated first, so the object written under "userinfo"
                    // and then committed already carries the new name.
                    BaseApplication.getInstance().user_info.setUserName(userName);
                    PreferenceWrapper.setObjectValue("userinfo", BaseApplication.getInstance().user_info);
                    PreferenceWrapper.commit();
                    // Listeners receive NameChange only after the new name has been saved.
                    EventBus.getDefault().post(new CodeEvent(EventMark.NameChange));
                    // In set mode, MainActivity is started before this screen finishes; in change
                    // mode the screen just closes.
                    if (!isChangeName) {
                        startActivity(new Intent(ChangeNameActivity.this, MainActivity.class));
                    }
                    finish();
                } else {
                    ToastUtil.toast(ChangeNameActivity.this, joe.getMessage());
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
     * Same flow as the nickname screen, but for email: the field starts empty, the current email
     * is shown as a label, and the format is checked before sending.
     */
    public static class ChangeEmailActivity extends BaseActivity implements View.OnClickListener {
        private TextView tv_change_email_ok;
        private EditText et_change_email_et;
        private ImageView iv_change_email_back;
        private TextView tv_change_ok_first;
        private TextView tv_change_ok_second;
        private TextView tv_activity_change_email_email;
        private View rl_change_email;
        /**
         * Stays true until a successful save; after that, OK only closes the screen instead of
         * validating again.
         */
        private boolean change_flag = true;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            this.setContentView(R.layout.activity_change_email);
            initView();
        }

        private void initView() {
            tv_change_email_ok = (TextView) this.findViewById(R.id.tv_change_email_ok);
            et_change_email_et = (EditText) this.findViewById(R.id.et_change_email_et);
            iv_change_email_back = (ImageView) this.findViewById(R.id.iv_change_email_back);
            tv_change_ok_first = (TextView) this.findViewById(R.id.tv_change_ok_first);
            tv_change_ok_second = (TextView) this.findViewById(R.id.tv_change_ok_second);
            tv_activity_change_email_email = (TextView) this.findViewById(R.id.tv_activity_change_email_email);
            // The current email is joined straight onto the label text, so no null check is made
            // here.
            tv_activity_change_email_email.setText("当前邮箱为" + BaseApplication.getInstance().user_info.getEmail());
            rl_change_email = findViewById(R.id.rl_change_email);
            et_change_email_et.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) et_change_email_et.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            tv_change_email_ok.setOnClickListener(this);
            iv_change_email_back.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_change_email_back://返回
                    finish();
                    break;
                case R.id.tv_change_email_ok://确定
                    // The checks are: empty input first, then Tool.checkEmail; only input that
                    // passes both reaches changeUserInfo.
                    if (change_flag) {
                        if (TextUtils.isEmpty(et_change_email_et.getText().toString())) {
                            ToastUtil.toast(ChangeEmailActivity.this, "请输入新邮箱");
                        } else if (!Tool.checkEmail(et_change_email_et.getText().toString())) {
                            ToastUtil.toast(ChangeEmailActivity.this, "请输入正确邮箱地址");
                        } else {
                            changeUserInfo(et_change_email_et.getText().toString());
                        }

                    } else {
                        finish();
                    }
                    break;
            }
        }

        private void changeUserInfo(String email) {
            // The email goes in the second slot; the name and password slots are left empty.
            KxHttpRequest.changeUserInfo("", email, "", new BaseJsonHandler<BaseResponse>() {

                @Override
                public void onStatusOk(BaseResponse joe) {
                    if (joe.getCode() == 0) {
                        ToastUtil.toast(ChangeEmailActivity.this, "修改成功");
                        // The flag is cleared before finish, so any click that arrives before the
                        // screen closes does not send a second request.
                        change_flag = false;
                        BaseApplication.getInstance().user_info.setEmail(email);
                        PreferenceWrapper.setObjectValue("userinfo", BaseApplication.getInstance().user_info);
                        PreferenceWrapper.commit();
                        // EmailChange is posted only after the new email has been saved under
                        // "userinfo".
                        EventBus.getDefault().post(new CodeEvent(EventMark.EmailChange));

                        finish();
                    } else {
                        ToastUtil.toast(ChangeEmailActivity.this, joe.getMessage());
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
    }
}
