/*
 * Registers a new account from four text fields. A button press runs a chain of local checks and,
 * only when all of them pass, sends the name, email and password to the server; on success it logs
 * the user in and opens the main screen. While the user moves between fields, one touch listener
 * shared by all four fields asks the server whether the name or email just edited is usable. Two
 * flags, set by text watchers, tell it which of those two fields changed last. Server answers come
 * back through handler callbacks that show toasts or, on success, store the session and bind a
 * push alias to the user id.
 */
package com.jalroto.jalroto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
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
import com.jalroto.jalroto.response.BaseResponse;
import com.jalroto.jalroto.util.CommonUtil;
import app.core.DebugLog;
import com.jalroto.jalroto.util.PreferenceWrapper;
import com.jalroto.jalroto.util.ToastUtil;
import com.igexin.sdk.PushManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegistActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_regist_email;
    private EditText et_regist_name;
    private Button btn_regist;
    private ImageView iv_back;
    private EditText et_regist_password;

    private EditText et_regist_password_ag;

    private TextView tv_activity_regist_login;

    private TextView tv_activity_regist_readme;
    /**
     * nameFlag and emailFlag mark which of the two checkable fields was edited last. The text
     * watchers keep at most one of them true, and the touch listener clears a flag as soon as it
     * sends that field to the server.
     */
    private boolean nameFlag = false;
    private boolean emailFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        initView();
    }

    private void initView() {
        tv_activity_regist_login = (TextView) findViewById(R.id.tv_activity_regist_login);
        tv_activity_regist_readme = (TextView) findViewById(R.id.tv_activity_regist_readme);
        et_regist_email = (EditText) findViewById(R.id.et_regist_email);
        et_regist_name = (EditText) findViewById(R.id.et_regist_name);
        btn_regist = (Button) findViewById(R.id.btn_regist);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        et_regist_password = (EditText) findViewById(R.id.et_regist_password);
        et_regist_password_ag = (EditText) findViewById(R.id.et_regist_password_ag);

        // All four fields share one listener instance, so its touch counter counts touches across
        // the fields rather than per field.
        et_regist_email.setOnTouchListener(onTouchListener);
        et_regist_name.setOnTouchListener(onTouchListener);
        et_regist_password.setOnTouchListener(onTouchListener);
        et_regist_password_ag.setOnTouchListener(onTouchListener);

        tv_activity_regist_login.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        btn_regist.setOnClickListener(this);
        tv_activity_regist_readme.setOnClickListener(this);

        // Any edit of the name makes the name the pending check and drops a pending email check,
        // so only the field edited most recently gets checked.
        et_regist_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                nameFlag = true;
                emailFlag = false;
            }
        });

        // Mirror of the name watcher: an email edit makes the email the pending check and drops a
        // pending name check.
        et_regist_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                emailFlag = true;
                nameFlag = false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_regist:
                // The checks run in a fixed order, and the first failure shows its toast and
                // stops. The length test runs last: matching passwords "abc1234" (7 characters)
                // fail there, while "abc12345" (8) reach regist().
                if (TextUtils.isEmpty(et_regist_email.getText().toString()) ||
                        TextUtils.isEmpty(et_regist_name.getText().toString()) ||
                        TextUtils.isEmpty(et_regist_password.getText().toString()) ||
                        TextUtils.isEmpty(et_regist_password_ag.getText().toString())) {
                    ToastUtil.toast(RegistActivity.this, "请输入完整信息");
                } else if (!et_regist_password.getText().toString().equals(et_regist_password_ag.getText().toString())) {
                    ToastUtil.toast(RegistActivity.this, "两次密码输入不一致");
                } else if (!checkEmail(et_regist_email.getText().toString())) {
                    ToastUtil.toast(RegistActivity.this, "请输入正确邮箱地址");
                } else if (CommonUtil.containsEmoji(et_regist_email.getText().toString())) {
                    ToastUtil.toast(RegistActivity.this, "请输入正确邮箱地址");
                } else if (CommonUtil.containsEmoji(et_regist_name.getText().toString())) {
                    ToastUtil.toast(RegistActivity.this, "用户名不能包含表情符");
                } else if (CommonUtil.containsEmoji(et_regist_password.getText().toString())) {
                    ToastUtil.toast(RegistActivity.this, "密码不能包含表情符");
                } else if (et_regist_password.getText().toString().length() < 8) {
                    ToastUtil.toast(RegistActivity.this, "密码不能少于8位");
                } else {
                    regist();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_activity_regist_login:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.tv_activity_regist_readme:
                startActivity(new Intent(this, ReadMeActivity.class));
                break;
        }
    }

    /**
     * Sends the name, the email, the confirmation password (equal to the first one by the time
     * this runs) and an empty fourth argument.
     */
    private void regist() {
        KxHttpRequest.regist(RegistActivity.this,
                et_regist_name.getText().toString(),
                et_regist_email.getText().toString(),
                et_regist_password_ag.getText().toString(),
                "", new BaseJsonHandler<InfoResponse>(this, true) {
                    @Override
                    public void onStatusOk(InfoResponse response) {
                        // Success needs both code 0 and a non-null info. Code 0 with a null info
                        // shows nothing and leaves the user on this screen.
                        if (response.getCode() == 0) {
                            if (response.info != null) {
                                ToastUtil.toast(RegistActivity.this, "注册成功");
                                CommonUtil.login(response.info);
                                // After CommonUtil.login stores the session, the push alias is
                                // bound to the uid turned into a string (uid 42 becomes "42"). The
                                // saved PASSWORD preference is then blanked and committed before
                                // leaving.
                                PushManager.getInstance().bindAlias(BaseApplication.getInstance(), response.info.getUid() + "");
                                PreferenceWrapper.put("PASSWORD", "");
                                PreferenceWrapper.commit();
                                startActivity(new Intent(RegistActivity.this, MainActivity.class));
                                // finish() drops the registration screen from the back stack, so
                                // Back from the main screen does not return here.
                                finish();
                            }
                        } else {
                            ToastUtil.toast(RegistActivity.this, response.getMessage());
                        }
                    }

                    @Override
                    public void onStatusFail(InfoResponse response) {
                        // Code and message are joined with no separator: code 500 with message
                        // "error" is shown as "500error".
                        ToastUtil.toast(RegistActivity.this, response.getCode() + response.getMessage());
                    }

                    @Override
                    public void onFailure(Throwable error, String content) {
                        DebugLog.loge("onFailure");
                        super.onFailure(error, content);
                    }
                });
    }

    /**
     * Asks the server about either a name (type 1, email blank) or an email (type 2, name blank);
     * every caller passes exactly one of the two. Code 0 stays silent and any other code shows the
     * server's message, so the user only hears about problems.
     */
    private void checkRegist(final String username, String email, int type) {
        KxHttpRequest.checkRegist(username, email, type, new BaseJsonHandler<BaseResponse>() {
            @Override
            public void onStatusOk(BaseResponse response) {
                if (response.getCode() != 0) {
                    ToastUtil.toast(RegistActivity.this, response.getMessage());
                }
            }

            @Override
            public void onStatusFail(BaseResponse response) {
                ToastUtil.toast(RegistActivity.this, response.getCode() + response.getMessage());
            }

            @Override
            public void onFailure(Throwable error, String content) {
                DebugLog.loge("onFailure");
                super.onFailure(error, content);
            }
        });
    }


    private boolean checkEmail(String email) {
        boolean tag = true;
        final String pattern1 = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        final Pattern pattern = Pattern.compile(pattern1);
        final Matcher mat = pattern.matcher(email);
        if (!mat.matches()) {
            tag = false;
        }
        return tag;
    }


    // On every second touch event, checks the name or email that was edited last
    View.OnTouchListener onTouchListener=new View.OnTouchListener() {
        // touch_flag counts events across all four fields and resets at 2, so a check fires on
        // every second event, for example a down followed by an up.
        int touch_flag = 0;
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            touch_flag++;
            if (touch_flag == 2) {
                touch_flag = 0;
                // Touching the email field checks a pending name, and touching the name field
                // checks a pending email. The two password fields check whichever is pending,
                // preferring the email. Each flag is cleared before its request, so one edit
                // triggers at most one check.
                switch (view.getId()) {
                    case R.id.et_regist_email:
                        if(nameFlag){
                            nameFlag=false;
                            checkRegist(et_regist_name.getText().toString(), "", 1);
                        }
                        break;
                    case R.id.et_regist_name:
                        if(emailFlag) {
                            emailFlag=false;
                            checkRegist("", et_regist_email.getText().toString(), 2);
                        }
                        break;
                    case R.id.et_regist_password:
                        if(emailFlag) {
                            emailFlag=false;
                            checkRegist("", et_regist_email.getText().toString(), 2);
                        }else if(nameFlag) {
                            nameFlag=false;
                            checkRegist(et_regist_name.getText().toString(), "", 1);
                        }
                        break;
                    case R.id.et_regist_password_ag:
                        if(emailFlag) {
                            emailFlag=false;
                            checkRegist("", et_regist_email.getText().toString(), 2);
                        }else if(nameFlag) {
                            nameFlag=false;
                            checkRegist(et_regist_name.getText().toString(), "", 1);
                        }
                        break;
                }
            }
            // Returning false leaves the event unconsumed, so the EditText still takes focus and
            // places its cursor.
            return false;
        }
    };
    /**
     * Reads the stream in 1024-byte chunks until read returns -1, then decodes the collected bytes
     * with the platform default charset. An empty stream gives an empty string, and read errors
     * propagate to the caller.
     */
    private String inStream2String(InputStream inputStream) throws Exception {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] bytes = new byte[1024];
        int len =-1;
        while((len = inputStream.read(bytes)) != -1){
            outputStream.write(bytes,0,len);
        }
        return new String(outputStream.toByteArray());
    }

}
