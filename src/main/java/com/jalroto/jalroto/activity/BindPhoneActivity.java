/*
 * Lets the user bind or change the account mobile number: they enter a number, request a
 * verification code, then save with that code. getCode and save both check the trimmed number with
 * RegexUtils.isMobileExact before any request. A successful code request disables the send button
 * for a 60-second countdown, and a successful save writes the number into the cached user info,
 * persists it, posts a PhoneChange event and closes the screen. BaseFantasyActivity override hooks
 * supply the initial parameters, view setup, listener registration and the layout id.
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
 * 绑定手机号
 */
public class BindPhoneActivity extends BaseFantasyActivity {

    private FrameLayout flTop;
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvRight;
    private EditText edtPhone;
    private EditText edtCode;
    private TextView tvGetCode;
    /**
     * Held so onDestroy can cancel a countdown that is still running.
     */
    private CountDownTimer timer;

    public static void showActivity(Context context) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initParams() {
        // Adds nothing beyond the base class's parameter setup.
        super.initParams();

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
        edtPhone = (EditText) findViewById(R.id.edtPhone);
        edtCode = (EditText) findViewById(R.id.edtCode);
        tvGetCode = (TextView) findViewById(R.id.tvGetCode);

        tvRight.setText("保存");
        // Whether a number is already stored picks bind or change wording, e.g. an empty number
        // gives the bind title and the plain number hint.
        String mobile = BaseApplication.getInstance().user_info.getMobile();
        tvTitle.setText(TextUtils.isEmpty(mobile) ? "绑定手机" : "换绑手机");
        edtPhone.setHint(TextUtils.isEmpty(mobile) ? "输入手机号" : "输入新手机号");
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        ivBack.setOnClickListener(v -> {
            BindPhoneActivity.this.finish();
        });
        tvRight.setOnClickListener(v -> {
            save();
        });

        tvGetCode.setOnClickListener(v -> {
            getCode();
        });
    }

    /**
     * Rejects empty input and anything RegexUtils.isMobileExact does not accept, toasting the
     * reason, so callers just return on false.
     */
    private boolean isPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.toast(this, "请输入手机号");
            return false;
        }
        if (!RegexUtils.isMobileExact(phone)) {
            ToastUtil.toast(this, "请输入正确的手机号");
            return false;
        }
        return true;
    }

    private void getCode() {
        String phone = edtPhone.getText().toString().trim();
        if (!isPhone(phone)) return;

        // The second argument is 2 for phone codes; the email screen passes 1.
        KxHttpRequest.getRegisterCode(phone, 2, new BaseJsonHandler<BaseResponse>(this, true) {
            @Override
            public void onStatusOk(BaseResponse baseResponse) {
                // Only a body code of 0 starts the countdown; other codes show the server message
                // and leave the button usable.
                if (baseResponse.getCode() == 0) {
                    ToastUtil.toast(BindPhoneActivity.this, baseResponse.getMessage());
                    codeCountDown();
                } else {
                    ToastUtil.toast(BindPhoneActivity.this, baseResponse.getMessage());
                }

            }

            @Override
            public void onStatusFail(BaseResponse baseResponse) {
                // Code and message are concatenated directly, e.g. code 500 and message "error"
                // show "500error".
                ToastUtil.toast(BindPhoneActivity.this, baseResponse.getCode() + baseResponse.getMessage());
            }

            @Override
            public void onFailure(Throwable error, String content) {
                DebugLog.loge("onFailure");
                // Logs, then hands the failure on to BaseJsonHandler's own handling.
                super.onFailure(error, content);
            }
        });
    }

    /**
     * 保存
     */
    private void save() {
        // Validated after trimming; the same number is sent and saved on success.
        String phone = edtPhone.getText().toString().trim();
        if (!isPhone(phone)) return;
        // The code is not trimmed; only an empty field is refused before the request.
        String code = edtCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.toast(this, "请输入验证码");
            return;
        }

        KxHttpRequest.updatePhone(phone, code, new BaseJsonHandler<BaseResponse>(this, true) {
            @Override
            public void onStatusOk(BaseResponse baseResponse) {
                if (baseResponse.getCode() == 0) {
                    // Checked before setMobile below, so an account with no number yet sees the
                    // bind message and one with a number sees the change message.
                    if (TextUtils.isEmpty(BaseApplication.getInstance().user_info.getMobile())) {
                        ToastUtil.toast(BindPhoneActivity.this, "绑定成功");
                    } else {
                        ToastUtil.toast(BindPhoneActivity.this, "修改成功");
                    }
                    // Stores the number that was sent with this request.
                    BaseApplication.getInstance().user_info.setMobile(phone);
                    // Saved and committed before posting PhoneChange, so a subscriber reading
                    // preferences sees the new number.
                    PreferenceWrapper.setObjectValue("userinfo", BaseApplication.getInstance().user_info);
                    PreferenceWrapper.commit();
                    EventBus.getDefault().post(new CodeEvent(EventMark.PhoneChange));
                    // Finishing only on success keeps the entered number and code on screen after
                    // a rejection.
                    BindPhoneActivity.this.finish();
                } else {
                    ToastUtil.toast(BindPhoneActivity.this, baseResponse.getMessage());
                }

            }

            @Override
            public void onStatusFail(BaseResponse baseResponse) {
                ToastUtil.toast(BindPhoneActivity.this, baseResponse.getCode() + baseResponse.getMessage());
            }

            @Override
            public void onFailure(Throwable error, String content) {
                DebugLog.loge("onFailure");
                super.onFailure(error, content);
            }
        });
    }

    private void codeCountDown() {
        // Disabled before the timer starts so no second code can be requested mid-countdown.
        tvGetCode.setEnabled(false);
        // 60 000 ms in 1000 ms steps; the label shows whole seconds left, e.g. 42300 ms gives 42s.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setText("重新发送 (" + millisUntilFinished / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                // Re-enables the button and restores its label from resources once the minute is
                // up.
                tvGetCode.setEnabled(true);
                tvGetCode.setText(getString(R.string.send_code));
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from touching the TextView after destruction; timer stays null if
        // no code request ever succeeded.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int onLayoutInflater() {
        // Layout resource id handed to BaseFantasyActivity for this screen.
        return R.layout.activity_bind_phone;
    }
}
