/*
 * Runs the sign-in screen with three panels: phone-and-code login, email-or-phone password login,
 * and email registration. The intent's "type" extra picks the first panel, and tab clicks switch
 * panels by changing mType and re-running initView. Text watchers on each field set input flags,
 * and the setXEnable methods combine those flags to enable each submit button. Each submit
 * validates the input, requires the agreement box to be ticked, and sends a KxHttpRequest call. On
 * success it stores the session and preferences, binds the push alias to the user id, and opens
 * the next activity.
 */
package com.jalroto.jalroto.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalroto.jalroto.HttpEntity.InfoResponse;
import com.jalroto.jalroto.R;
import com.jalroto.jalroto.app.BaseApplication;
import com.jalroto.jalroto.network.BaseJsonHandler;
import com.jalroto.jalroto.network.KxHttpRequest;
import com.jalroto.jalroto.response.BaseResponse;
import com.jalroto.jalroto.util.CommonUtil;
import app.core.DebugLog;
import com.jalroto.jalroto.util.PreferenceWrapper;
import com.jalroto.jalroto.util.RegexUtils;
import com.jalroto.jalroto.util.SharedPreferenceUtil;
import com.jalroto.jalroto.util.ToastUtil;
import com.quadaren.jalroto.utils.StatusBarUtil;
import com.igexin.sdk.PushManager;

/**
 * One activity serves as the click listener for every tappable view registered in initClick except
 * the agreement checkbox, so onClick dispatches on view id.
 */
public class RegisterLoginActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mIvBack, mIvClear, mIvLoginClear, mIvEye, mIvLoginEye;
    private TextView mLogin, mRegister, mTvRegister, mTvLogin, mTvGetRegisterCode, mTvForgetPwd, tvLoginPhone, tv_get_phone_code;
    private LinearLayout mLlLogin, mLlRegister, llPhoneLogin;
    private EditText mEtRegisterEmail, mEtRegisterName, mEtRegisterCode, mEtRegisterPwd, mEtLoginEmail, mEtLoginPwd, etPhoneLogin, et_phone_code;
    /**
     * Selects the visible panel: 0 is phone login, 1 is password login, 2 is registration; any
     * other value leaves initView's panel visibility untouched. It starts from the "type" intent
     * extra, defaulting to 0, and its value at success time is saved as "preLoginType".
     */
    private int mType;
    private TextView tvPhoneLogin, tvPrivate;
    private ImageView ivPrivateCheck;

    /**
     * Track whether each password field currently shows plain text; the eye toggles flip them.
     */
    private boolean isShowLoginPwd = false;
    private boolean isShowRegisterPwd = false;
    /**
     * The input flags below are written only by the text watchers in initClick and read only by
     * setLoginEnable, setRegisterEnable and setPhoneLoginEnable.
     */
    private boolean isRegisterEmailInput = false;
    private boolean isRegisterCodeInput = false;
    private boolean isRegisterNicknameInput = false;
    private boolean isRegisterPwdInput = false;
    private boolean isLoginPwdInput = false;
    private boolean isLoginEmailInput = false;
    /**
     * State of the user-agreement checkbox; it starts false, is cleared on every panel switch by
     * initView, and login, phoneLogin and register all refuse to send a request while it is false.
     */
    private boolean privateIsCheck;
    private boolean isPhoneLoginInput = false;
    private boolean isPhoneLoginCodeInput = false;
    /**
     * Held in fields so onDestroy can cancel them; each is replaced when a new countdown starts.
     */
    private CountDownTimer mRegisterCodeTimer;
    private CountDownTimer mPhoneCodeTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before init, because findView looks views up in it; initPrivate
        // runs after init because it uses tvPrivate, which findView assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_login);
        mType = getIntent().getIntExtra("type", 0);
        init();
        // The status bar is made translucent with the back icon as the view that is offset below
        // it.
        StatusBarUtil.setTranslucentForImageView(this, 0, mIvBack);
        initPrivate();
    }

    private void initPrivate() {
        // The link ranges below are character offsets into this string: counting from 0, the first
        // four-character agreement title spans 12 up to 16 and the privacy title spans 19 up to
        // 23, so editing the text means recomputing them.
        SpannableString spannableString = new SpannableString("我已阅读并同意八度幻想 用户协议 和 隐私政策");

        // Tapping the agreement title opens ReadMeActivity with its title and page address.
        ClickableSpan clickableSpan_private = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //跳转服务协议
                ReadMeActivity.showActivity(RegisterLoginActivity.this, "用户协议", "http://static.example/doc/agreement.html");
            }
        };
        // Offsets 12 to 16 are end-exclusive and cover characters 12, 13, 14 and 15, exactly the
        // four-character title.
        spannableString.setSpan(clickableSpan_private, 12, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The span has no underline effect of its own here: updateDrawState is overridden to paint
        // the range in a fixed colour with the underline switched off, covering the same range as
        // the clickable span.
        UnderlineSpan underlineSpan_private = new UnderlineSpan() {

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#7466CA"));
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(underlineSpan_private, 12, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Tapping the privacy title opens ReadMeActivity with the privacy page, in the same way as
        // the agreement link.
        ClickableSpan clickableSpan_privacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //跳转隐私政策
                ReadMeActivity.showActivity(RegisterLoginActivity.this, "隐私政策", "http://static.example/doc/privacy_policy.html");
            }
        };

        // Offsets 19 to 23 are end-exclusive and cover the last four characters of the string,
        // whose length is 23.
        spannableString.setSpan(clickableSpan_privacy, 19, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        UnderlineSpan underlineSpan_privacy = new UnderlineSpan() {

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#7466CA"));
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(underlineSpan_privacy, 19, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrivate.setText(spannableString);
        // Without LinkMovementMethod the TextView does not route touches to the ClickableSpans, so
        // neither link would respond.
        tvPrivate.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void init() {
        // The order matters: listeners are attached in initClick before the saved values are
        // filled in, so the setText calls below fire the watchers and set the clear icon and input
        // flags just as typing would.
        findView();
        initView();
        initClick();
        // Both values default to empty; the email is always written into the login field, while
        // the phone field is filled only when a mobile number was saved.
        String email = PreferenceWrapper.get("email", "");
        String mobile = PreferenceWrapper.get("mobile", "");
        mEtLoginEmail.setText(email);
        if (!TextUtils.isEmpty(mobile)) {
            etPhoneLogin.setText(mobile);
        }

    }

    private void findView() {
        mIvBack = findViewById(R.id.iv_back);
        mLogin = findViewById(R.id.login);
        mRegister = findViewById(R.id.register);
        mTvRegister = findViewById(R.id.tv_register);
        mTvLogin = findViewById(R.id.tv_login);
        mTvGetRegisterCode = findViewById(R.id.tv_get_register_code);
        mTvForgetPwd = findViewById(R.id.tv_forget_pwd);
        mLlLogin = findViewById(R.id.ll_login);
        mLlRegister = findViewById(R.id.ll_register);
        mEtRegisterEmail = findViewById(R.id.et_register_email);
        mIvClear = findViewById(R.id.iv_clear);
        mIvLoginClear = findViewById(R.id.iv_login_clear);
        mIvEye = findViewById(R.id.iv_eye);
        mIvLoginEye = findViewById(R.id.iv_login_eye);
        mEtRegisterCode = findViewById(R.id.et_register_code);
        mEtRegisterName = findViewById(R.id.et_register_name);
        mEtRegisterPwd = findViewById(R.id.et_register_pwd);
        mEtLoginEmail = findViewById(R.id.et_login_email);
        mEtLoginPwd = findViewById(R.id.et_login_pwd);
        tvPhoneLogin = findViewById(R.id.tvPhoneLogin);
        llPhoneLogin = findViewById(R.id.llPhoneLogin);
        etPhoneLogin = findViewById(R.id.etPhoneLogin);
        et_phone_code = findViewById(R.id.et_phone_code);
        tvLoginPhone = findViewById(R.id.tvLoginPhone);
        ivPrivateCheck = findViewById(R.id.ivPrivateCheck);
        tvPrivate = findViewById(R.id.tvPrivate);
        tv_get_phone_code = findViewById(R.id.tv_get_phone_code);
    }

    private void initView() {
        // Exactly one of the three panels is made visible and its tab selected; for example, mType
        // 2 shows ll_register and selects the register tab.
        if (mType == 1) {
            mLlRegister.setVisibility(View.GONE);
            llPhoneLogin.setVisibility(View.GONE);
            mLlLogin.setVisibility(View.VISIBLE);
            mLogin.setSelected(true);
            mRegister.setSelected(false);
            tvPhoneLogin.setSelected(false);
        } else if (mType == 2) {
            mRegister.setSelected(true);
            mLogin.setSelected(false);
            tvPhoneLogin.setSelected(false);
            mLlLogin.setVisibility(View.GONE);
            llPhoneLogin.setVisibility(View.GONE);
            mLlRegister.setVisibility(View.VISIBLE);
        } else if (mType == 0) {
            mRegister.setSelected(false);
            mLogin.setSelected(false);
            tvPhoneLogin.setSelected(true);
            mLlLogin.setVisibility(View.GONE);
            mLlRegister.setVisibility(View.GONE);
            llPhoneLogin.setVisibility(View.VISIBLE);
        }

        // Switching panels clears the agreement tick, so the user must tick it again on whichever
        // panel they submit from.
        if (privateIsCheck) {
            privateIsCheck = false;
            ivPrivateCheck.setSelected(privateIsCheck);
        }
    }

    private void initClick() {
        mIvBack.setOnClickListener(this);
        mLogin.setOnClickListener(this);
        tvPhoneLogin.setOnClickListener(this);
        mRegister.setOnClickListener(this);
        mTvGetRegisterCode.setOnClickListener(this);
        mTvLogin.setOnClickListener(this);
        mTvRegister.setOnClickListener(this);
        mIvClear.setOnClickListener(this);
        mIvEye.setOnClickListener(this);
        mIvLoginClear.setOnClickListener(this);
        mIvLoginEye.setOnClickListener(this);
        mTvForgetPwd.setOnClickListener(this);
        tv_get_phone_code.setOnClickListener(this);
        tvLoginPhone.setOnClickListener(this);
        // The checkbox has its own listener instead of going through onClick; each tap inverts
        // privateIsCheck and mirrors it in the selected state.
        ivPrivateCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privateIsCheck = !privateIsCheck;
                ivPrivateCheck.setSelected(privateIsCheck);
            }
        });

        mEtLoginEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text shows the clear icon and counts as email input; the format
                // itself is checked only in login.
                if (s.length() > 0) {
                    mIvLoginClear.setVisibility(View.VISIBLE);
                    isLoginEmailInput = true;
                } else {
                    mIvLoginClear.setVisibility(View.GONE);
                    isLoginEmailInput = false;
                }
                setLoginEnable();
            }
        });
        mEtRegisterEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // A non-empty email marks the send-code button as selected for styling; it is not
                // enabled or disabled here, and getRegisterCode repeats the email check.
                if (s.length() > 0) {
                    mIvClear.setVisibility(View.VISIBLE);
                    mTvGetRegisterCode.setSelected(true);
                    isRegisterEmailInput = true;
                } else {
                    mIvClear.setVisibility(View.GONE);
                    mTvGetRegisterCode.setSelected(false);
                    isRegisterEmailInput = false;
                }
                setRegisterEnable();
            }
        });
        mEtLoginPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length 8 or more only enables the login button; the full password rule is
                // enforced later by RegexUtils.isPwd in login, so "abcdefgh" enables the button
                // but is still refused there.
                if (s.length() >= 8) {
                    isLoginPwdInput = true;
                } else {
                    isLoginPwdInput = false;
                }
                setLoginEnable();
            }
        });
        mEtRegisterCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty code counts; register does not check the code again, so this flag
                // is the only guard against an empty code.
                if (s.length() > 0) {
                    isRegisterCodeInput = true;
                } else {
                    isRegisterCodeInput = false;
                }
                setRegisterEnable();
            }
        });
        mEtRegisterName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    isRegisterNicknameInput = true;
                } else {
                    isRegisterNicknameInput = false;
                }
                setRegisterEnable();
            }
        });
        mEtRegisterPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same 8-character gate as the login password; register applies
                // RegexUtils.isPwd before sending.
                if (s.length() >= 8) {
                    isRegisterPwdInput = true;
                } else {
                    isRegisterPwdInput = false;
                }
                setRegisterEnable();
            }
        });

        etPhoneLogin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly 11 characters are required, so 10 or 12 characters keep phone login
                // disabled; the number format is not checked here.
                if (s.length() == 11) {
                    isPhoneLoginInput = true;
                } else {
                    isPhoneLoginInput = false;
                }
                setPhoneLoginEnable();
            }
        });
        et_phone_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The code must be exactly 6 characters long; for example, 5 digits leave the
                // phone login button disabled.
                if (s.length() == 6) {
                    isPhoneLoginCodeInput = true;
                } else {
                    isPhoneLoginCodeInput = false;
                }
                setPhoneLoginEnable();
            }
        });
    }

    /**
     * The phone login button is enabled only while both phone flags hold, and is disabled again as
     * soon as either field changes to an invalid length.
     */
    private void setPhoneLoginEnable() {
        if (isPhoneLoginInput && isPhoneLoginCodeInput) {
            tvLoginPhone.setEnabled(true);
        } else {
            tvLoginPhone.setEnabled(false);
        }
    }

    /**
     * The password login button needs a non-empty account field and a password of at least 8
     * characters.
     */
    private void setLoginEnable() {
        if (isLoginEmailInput && isLoginPwdInput) {
            mTvLogin.setEnabled(true);
        } else {
            mTvLogin.setEnabled(false);
        }
    }

    /**
     * Registration needs all four flags: a non-empty email, code and nickname, plus a password of
     * at least 8 characters.
     */
    private void setRegisterEnable() {
        if (isRegisterEmailInput && isRegisterCodeInput && isRegisterNicknameInput && isRegisterPwdInput) {
            mTvRegister.setEnabled(true);
        } else {
            mTvRegister.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Every view given this activity as its listener in initClick has a case here; a view id
        // without a case is ignored.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.login:
                showLogin();
                break;
            case R.id.tvPhoneLogin:
                showPhoneLogin();
                break;
            case R.id.register:
                showRegister();
                break;
            case R.id.tv_get_register_code:
                getRegisterCode();
                break;
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_register:
                register();
                break;
            case R.id.iv_clear:
                // Clearing the text fires the email watcher, which hides the clear icon and
                // disables registration again.
                mEtRegisterEmail.setText("");
                break;
            case R.id.iv_eye:
                setRegisterPwdType();
                break;
            case R.id.iv_login_clear:
                mEtLoginEmail.setText("");
                break;
            case R.id.iv_login_eye:
                setLoginPwdType();
                break;
            case R.id.tv_forget_pwd:
                forgetPwd();
                break;
            case R.id.tv_get_phone_code:
                getPhoneCode();
                break;
            case R.id.tvLoginPhone:
                phoneLogin();
                break;
        }
    }

    /**
     * The three show methods only set mType and re-run initView, so each switch also clears the
     * agreement tick.
     */
    private void showRegister() {
        mType = 2;
        initView();
    }

    private void showLogin() {
        mType = 1;
        initView();
    }

    private void showPhoneLogin() {
        mType = 0;
        initView();
    }

    private void login() {
        // 校验用户输入
        String email = mEtLoginEmail.getText().toString().trim();
        // The single account field accepts either an email address or an exact mobile number;
        // input must fail both checks to be rejected.
        if (!RegexUtils.isEmail(email) && !RegexUtils.isMobileExact(email)) {
            ToastUtil.toast(this, "请输入正确的邮箱或手机号");
            return;
        }
        String pwd = mEtLoginPwd.getText().toString().trim();
        if (!RegexUtils.isPwd(pwd)) {
            ToastUtil.toast(this, "请输入8-16位包含字母及数字的登录密码");
            return;
        }
        if (!privateIsCheck) {
            ToastUtil.toast(this, "请勾选同意用户协议");
            return;
        }
        // Both fields, trimmed, are sent; the handler receives the response, and onStatusOk acts
        // only on code 0.
        KxHttpRequest.login(email, pwd, new BaseJsonHandler<InfoResponse>(this, true) {
            @Override
            public void onStatusOk(InfoResponse response) {
                // A code of 0 with a null info does nothing, leaving the user on this screen
                // without any message.
                if (response.getCode() == 0) {
                    if (response.info != null) {
                        // mType is 1 here, because login is reachable only from the password
                        // panel, so 1 is recorded as the last login method.
                        SharedPreferenceUtil.save("eightfantry", "preLoginType", mType);
                        CommonUtil.login(response.info); //保存
                        // The stored password is blanked and the typed account is saved under
                        // "email", even when it is a phone number, so it prefills the login field
                        // next time.
                        PreferenceWrapper.put("PASSWORD", "");
                        PreferenceWrapper.put("email", email);
                        PreferenceWrapper.commit();
                        // The user id is turned into a string and bound as the push alias, so
                        // pushes can target this account.
                        PushManager.getInstance().bindAlias(BaseApplication.getInstance(), response.info.getUid() + ""); //绑定个推到账号
                        startActivity(new Intent(RegisterLoginActivity.this.context, MainActivity.class));
                        finish();
                    }
                } else {
                    ToastUtil.toast(RegisterLoginActivity.this.context, response.getMessage());
                }
            }

            @Override
            public void onStatusFail(InfoResponse response) {
                // The code is placed directly before the message, so code 500 with message "error"
                // is shown as "500error".
                ToastUtil.toast(RegisterLoginActivity.this.context, response.getCode() + response.getMessage());
            }

            @Override
            public void onFailure(Throwable error, String content) {
                DebugLog.loge("onFailure");
                // After logging, the base handler's default failure handling still runs.
                super.onFailure(error, content);
            }
        });
    }


    private void phoneLogin() {
        String phone = etPhoneLogin.getText().toString().trim();
        // Only length is checked, so input shorter than 11 characters is rejected but a longer one
        // passes to the server; the watcher already requires exactly 11.
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            ToastUtil.toast(this, "请输入正确手机号");
            return;
        }
        String code = et_phone_code.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.toast(this, "请输入验证码");
            return;
        }
        if (!privateIsCheck) {
            ToastUtil.toast(this, "请勾选同意用户协议");
            return;
        }
        // The phone number and code are sent unchanged after trimming; the success path below
        // mirrors login but stores the returned contact data.
        KxHttpRequest.phoneLogin(phone, code, new BaseJsonHandler<InfoResponse>(this, true) {
            @Override
            public void onStatusOk(InfoResponse response) {
                if (response.getCode() == 0) {
                    if (response.info != null) {
                        // mType is 0 on the phone panel, so phone login is recorded as the last
                        // method.
                        SharedPreferenceUtil.save("eightfantry", "preLoginType", mType);
                        CommonUtil.login(response.info); //保存
                        // Saved email and mobile values are overwritten only with non-empty values
                        // from the server, so an account without an email keeps the previously
                        // saved one.
                        if (!TextUtils.isEmpty(response.info.getEmail())) {
                            PreferenceWrapper.put("email", response.info.getEmail());
                        }
                        if (!TextUtils.isEmpty(response.info.getMobile())) {
                            PreferenceWrapper.put("mobile", response.info.getMobile());
                        }
                        PreferenceWrapper.commit();
                        PushManager.getInstance().bindAlias(BaseApplication.getInstance(), response.info.getUid() + ""); //绑定个推到账号
                        // An account with no user name goes to ChangeNameActivity instead of
                        // MainActivity; this activity finishes in both cases.
                        if (TextUtils.isEmpty(response.info.getUserName())) {
                            ChangeNameActivity.showActivity(RegisterLoginActivity.this.context, false);
                        } else
                            startActivity(new Intent(RegisterLoginActivity.this.context, MainActivity.class));
                        finish();
                    }
                } else {
                    ToastUtil.toast(RegisterLoginActivity.this.context, response.getMessage());
                }
            }

            @Override
            public void onStatusFail(InfoResponse response) {
                ToastUtil.toast(RegisterLoginActivity.this.context, response.getCode() + response.getMessage());
            }

            @Override
            public void onFailure(Throwable error, String content) {
                DebugLog.loge("onFailure");
                super.onFailure(error, content);
            }
        });
    }

    private void register() {
        // 校验用户输入
        String email = mEtRegisterEmail.getText().toString().trim();
        // Registration accepts only an email address, unlike the password login field.
        if (!RegexUtils.isEmail(email)) {
            ToastUtil.toast(this, "请输入正确的邮箱");
            return;
        }
        String code = mEtRegisterCode.getText().toString().trim();
        String userName = mEtRegisterName.getText().toString().trim();
        // Emoji are refused in nicknames; an empty nickname cannot reach this point because the
        // register button needs a non-empty name.
        if (CommonUtil.containsEmoji(userName)) {
            ToastUtil.toast(this, "昵称不能包含表情符");
            return;
        }
        String pwd = mEtRegisterPwd.getText().toString().trim();
        if (!RegexUtils.isPwd(pwd)) {
            ToastUtil.toast(this, "请输入8-16位包含字母及数字的登录密码");
            return;
        }
        if (!privateIsCheck) {
            ToastUtil.toast(this, "请勾选同意用户协议");
            return;
        }
        // The request carries the nickname, email, password and code; on success the new account
        // is logged in at once, just as after a login.
        KxHttpRequest.regist(this, userName, email, pwd, code, new BaseJsonHandler<InfoResponse>(this, true) {
            @Override
            public void onStatusOk(InfoResponse response) {
                if (response.getCode() == 0) {
                    if (response.info != null) {
                        // mType is 2 here, so registration is recorded as the last login method.
                        SharedPreferenceUtil.save("eightfantry", "preLoginType", mType);
                        ToastUtil.toast(RegisterLoginActivity.this, "注册成功");
                        CommonUtil.login(response.info);
                        PushManager.getInstance().bindAlias(BaseApplication.getInstance(), response.info.getUid() + ""); //绑定个推到账号
                        // After registration the stored password is blanked and the email is
                        // saved, so the login field is prefilled next time.
                        PreferenceWrapper.put("PASSWORD", "");
                        PreferenceWrapper.put("email", email);
                        PreferenceWrapper.commit();
                        startActivity(new Intent(RegisterLoginActivity.this, MainActivity.class));
                        finish();
                    }
                } else {
                    ToastUtil.toast(RegisterLoginActivity.this, response.getMessage());
                }
            }

            @Override
            public void onStatusFail(InfoResponse response) {
                ToastUtil.toast(RegisterLoginActivity.this, response.getCode() + response.getMessage());
            }

            @Override
            public void onFailure(Throwable error, String content) {
                DebugLog.loge("onFailure");
                super.onFailure(error, content);
            }
        });
    }

    private void getRegisterCode() {
        String email = mEtRegisterEmail.getText().toString().trim();
        // The empty check comes first so the user gets a distinct prompt before the format check.
        if (TextUtils.isEmpty(email)) {
            ToastUtil.toast(this, "请输入邮箱");
            return;
        }
        if (!RegexUtils.isEmail(email)) {
            ToastUtil.toast(this, "请输入正确的邮箱");
            return;
        }

        // The second argument 1 is used for email codes; getPhoneCode calls the same request with
        // 2 for a phone number.
        KxHttpRequest.getRegisterCode(email, 1, new BaseJsonHandler<BaseResponse>(this, true) {
            @Override
            public void onStatusOk(BaseResponse response) {
                if (response.getCode() == 0) {
                    ToastUtil.toast(RegisterLoginActivity.this, response.getMessage());
                    // The resend countdown starts only when the server returns code 0; any other
                    // code just shows the message, and the button stays usable.
                    countDown();
                } else {
                    ToastUtil.toast(RegisterLoginActivity.this, response.getMessage());
                }
            }

            @Override
            public void onStatusFail(BaseResponse response) {
                ToastUtil.toast(RegisterLoginActivity.this, response.getCode() + response.getMessage());
            }

            @Override
            public void onFailure(Throwable error, String content) {
                DebugLog.loge("onFailure");
                super.onFailure(error, content);
            }
        });
    }

    private void getPhoneCode() {
        String phone = etPhoneLogin.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.toast(this, "请输入手机号");
            return;
        }
        // Unlike phoneLogin, this validates the full mobile format before requesting a code.
        if (!RegexUtils.isMobileExact(phone)) {
            ToastUtil.toast(this, "请输入正确的手机号");
            return;
        }

        KxHttpRequest.getRegisterCode(phone, 2, new BaseJsonHandler<BaseResponse>(this, true) {
            @Override
            public void onStatusOk(BaseResponse response) {
                if (response.getCode() == 0) {
                    ToastUtil.toast(RegisterLoginActivity.this, response.getMessage());
                    // A successful request locks only the phone panel's code button; the
                    // registration button has its own timer.
                    phoneCodeCountDown();
                } else {
                    ToastUtil.toast(RegisterLoginActivity.this, response.getMessage());
                }
            }

            @Override
            public void onStatusFail(BaseResponse response) {
                ToastUtil.toast(RegisterLoginActivity.this, response.getCode() + response.getMessage());
            }

            @Override
            public void onFailure(Throwable error, String content) {
                DebugLog.loge("onFailure");
                super.onFailure(error, content);
            }
        });
    }


    /**
     * Locks the registration code button for 60 seconds and shows the seconds left on it; a second
     * call while one runs replaces the field without cancelling the earlier timer.
     */
    private void countDown() {
        mTvGetRegisterCode.setEnabled(false);
        mRegisterCodeTimer = new CountDownTimer(60000, 1000) {
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 59400 ms left is shown as 59s.
                mTvGetRegisterCode.setText("重新发送 (" + millisUntilFinished / 1000 + "s)");
            }

            public void onFinish() {
                // When the timer ends the button is usable again and shows the send-code label
                // from resources.
                mTvGetRegisterCode.setEnabled(true);
                mTvGetRegisterCode.setText(getString(R.string.send_code));
            }
        }.start();
    }

    /**
     * Same 60-second lock, one tick per second, as countDown, but applied to the phone code button
     * and stored in mPhoneCodeTimer.
     */
    private void phoneCodeCountDown() {
        tv_get_phone_code.setEnabled(false);
        mPhoneCodeTimer = new CountDownTimer(60000, 1000) {
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                tv_get_phone_code.setText("重新发送 (" + millisUntilFinished / 1000 + "s)");
            }

            public void onFinish() {
                tv_get_phone_code.setEnabled(true);
                tv_get_phone_code.setText(getString(R.string.send_code));
            }
        }.start();
    }


    @Override
    protected void onDestroy() {
        // Both timers are cancelled before the activity is torn down so their ticks stop updating
        // this screen's views.
        if (mRegisterCodeTimer != null) {
            mRegisterCodeTimer.cancel();
        }
        if (mPhoneCodeTimer != null) {
            mPhoneCodeTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Opens password recovery on top of this screen without finishing it, so Back returns here.
     */
    private void forgetPwd() {
        startActivity(new Intent(this, FindPasswordActivity.class));
    }


    /**
     * 切换是否显示密码
     */
    private void setRegisterPwdType() {
        // The flag and the field's transformation method change together, so the eye icon always
        // matches what the field shows.
        isShowRegisterPwd = !isShowRegisterPwd;
        if (isShowRegisterPwd) {
            // 显示密码
            mIvEye.setImageResource(R.drawable.icon_register_login_eye_open);
            // Changing the transformation method can move the cursor, so the last step of this
            // method puts it back at the end of the text.
            mEtRegisterPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            // 隐藏密码
            mIvEye.setImageResource(R.drawable.icon_register_login_eye_close);
            mEtRegisterPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // 切换后将EditText光标置于末尾
        mEtRegisterPwd.setSelection(mEtRegisterPwd.getText().length());
    }

    /**
     * 切换是否显示密码
     */
    private void setLoginPwdType() {
        // The same toggle as the registration password field, applied to the login password field
        // with its own flag.
        isShowLoginPwd = !isShowLoginPwd;
        if (isShowLoginPwd) {
            // 显示密码
            mIvLoginEye.setImageResource(R.drawable.icon_register_login_eye_open);
            // As in setRegisterPwdType, the cursor is moved back to the end after the swap so
            // typing continues where it left off.
            mEtLoginPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            // 隐藏密码
            mIvLoginEye.setImageResource(R.drawable.icon_register_login_eye_close);
            mEtLoginPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // 切换后将EditText光标置于末尾
        mEtLoginPwd.setSelection(mEtLoginPwd.getText().length());
    }

}
