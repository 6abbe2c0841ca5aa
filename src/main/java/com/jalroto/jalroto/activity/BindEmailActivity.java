/*
 * Lets the user bind or change the account email: they enter an address, request a verification
 * code, then save with that code. getCode and save both validate the trimmed address first. A
 * successful code request starts a 60-second countdown that disables the send button, and a
 * successful save updates the cached user info, persists it, posts an EmailChange event and closes
 * the screen. View setup, listener registration and the layout id are supplied through
 * BaseFantasyActivity override hooks.
 */
package com.jalroto.jalroto.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalroto.jalroto.R;
import com.jalroto.jalroto.app.BaseApplication;
import com.jalroto.jalroto.base.activity.BaseFantasyActivity;
import com.jalroto.jalroto.event.CodeEvent;
import com.jalroto.jalroto.event.EventMark;
import com.jalroto.jalroto.network.BaseJsonHandler;
import com.jalroto.jalroto.network.KxHttpRequest;
import com.jalroto.jalroto.response.BaseResponse;
import app.core.DebugLog;
import com.jalroto.jalroto.util.PreferenceWrapper;
import com.jalroto.jalroto.util.RegexUtils;
import com.jalroto.jalroto.util.ToastUtil;
import com.quadaren.jalroto.utils.ScreenUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定邮箱
 */
public class BindEmailActivity extends BaseFantasyActivity {

    private FrameLayout flTop;
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvRight;
    private EditText edtEmail;
    private EditText edtCode;
    private TextView tvGetCode;
    /**
     * Held so onDestroy can cancel a countdown that is still running.
     */
    private CountDownTimer timer;

    public static void showActivity(Context context) {
        Intent intent = new Intent(context, BindEmailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        flTop = (FrameLayout) findViewById(R.id.flTop);
        // Top padding equal to the status bar height keeps the title bar below the status bar.
        flTop.setPadding(0, ScreenUtil.getStatusHeight(this), 0, 0);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvRight = (TextView) findViewById(R.id.tvRight);
        edtEmail = (EditText) findViewById(R.id.edtEmail);
        edtCode = (EditText) findViewById(R.id.edtCode);
        tvGetCode = (TextView) findViewById(R.id.tvGetCode);

        tvRight.setText("保存");
        // Title and hint are chosen by whether the stored mobile number is empty, e.g. an empty
        // number gives the bind title and the plain email hint.
        String mobile = BaseApplication.getInstance().user_info.getMobile();
        tvTitle.setText(TextUtils.isEmpty(mobile) ? "绑定邮箱" : "换绑邮箱");
        edtEmail.setHint(TextUtils.isEmpty(mobile) ? "输入邮箱" : "输入新邮箱");
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        ivBack.setOnClickListener(v -> {
            BindEmailActivity.this.finish();
        });
        tvRight.setOnClickListener(v -> {
            save();
        });

        tvGetCode.setOnClickListener(v -> {
            getCode();
        });
    }

    /**
     * Shows a toast and returns false for an empty or badly formed address, so both callers simply
     * return on false.
     */
    private boolean isEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            ToastUtil.toast(this, "请输入邮箱");
            return false;
        }
        if (!RegexUtils.isEmail(email)) {
            ToastUtil.toast(this, "请输入正确的邮箱账号");
            return false;
        }
        return true;
    }

    private void getCode() {
        String email = edtEmail.getText().toString().trim();
        if (!isEmail(email)) return;

        // The second argument is 1 here and 2 in the phone screen's code request.
        KxHttpRequest.getRegisterCode(email, 1, new BaseJsonHandler<BaseResponse>(this, true) {
            @Override
            public void onStatusOk(BaseResponse baseResponse) {
                // A body code of 0 starts the countdown; any other code only shows the server
                // message and leaves the button enabled for a retry.
                if (baseResponse.getCode() == 0) {
                    ToastUtil.toast(BindEmailActivity.this, baseResponse.getMessage());
                    codeCountDown();
                } else {
                    ToastUtil.toast(BindEmailActivity.this, baseResponse.getMessage());
                }

            }

            @Override
            public void onStatusFail(BaseResponse baseResponse) {
                // Code and message are joined with no separator, e.g. code 500 and message "error"
                // show "500error".
                ToastUtil.toast(BindEmailActivity.this, baseResponse.getCode() + baseResponse.getMessage());
            }

            @Override
            public void onFailure(Throwable error, String content) {
                DebugLog.loge("onFailure");
                // Logs, then leaves the rest of failure handling to BaseJsonHandler.
                super.onFailure(error, content);
            }
        });
    }

    /**
     * 保存
     */
    private void save() {
        // Validated after trimming, as getCode does; the same value is sent and stored.
        String phone = edtEmail.getText().toString().trim();
        if (!isEmail(phone)) return;
        // The code is sent untrimmed; only an empty field is refused.
        String code = edtCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.toast(this, "请输入验证码");
            return;
        }

        KxHttpRequest.updateEmail(phone, code, new BaseJsonHandler<BaseResponse>(this, true) {
            @Override
            public void onStatusOk(BaseResponse baseResponse) {
                if (baseResponse.getCode() == 0) {
                    // The toast wording depends on the stored mobile number, read before the email
                    // is overwritten.
                    if (TextUtils.isEmpty(BaseApplication.getInstance().user_info.getMobile())) {
                        ToastUtil.toast(BindEmailActivity.this, "绑定成功");
                    } else {
                        ToastUtil.toast(BindEmailActivity.this, "修改成功");
                    }
                    // Stores the email that was sent with this request.
                    BaseApplication.getInstance().user_info.setEmail(phone);
                    // Persisted and committed before the event is posted, so subscribers that
                    // reload preferences see the new email.
                    PreferenceWrapper.setObjectValue("userinfo", BaseApplication.getInstance().user_info);
                    PreferenceWrapper.commit();
                    EventBus.getDefault().post(new CodeEvent(EventMark.EmailChange));
                    BindEmailActivity.this.finish();
                } else {
                    ToastUtil.toast(BindEmailActivity.this, baseResponse.getMessage());
                }
            }

            @Override
            public void onStatusFail(BaseResponse baseResponse) {
                ToastUtil.toast(BindEmailActivity.this, baseResponse.getCode() + baseResponse.getMessage());
            }

            @Override
            public void onFailure(Throwable error, String content) {
                DebugLog.loge("onFailure");
                super.onFailure(error, content);
            }
        });
    }

    private void codeCountDown() {
        // Disabled first so repeated taps cannot request another code while the countdown runs.
        tvGetCode.setEnabled(false);
        // Counts 60 seconds in 1-second ticks; integer division drops the fraction, e.g. 59800 ms
        // remaining shows 59s.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setText("重新发送 (" + millisUntilFinished / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                // Re-enables the button and restores its original label from resources.
                tvGetCode.setEnabled(true);
                tvGetCode.setText(getString(R.string.send_code));
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from updating the TextView after the activity is gone; timer
        // stays null if no code request ever succeeded.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int onLayoutInflater() {
        // Layout resource id handed to BaseFantasyActivity for this screen.
        return R.layout.activity_bind_email;
    }
}
