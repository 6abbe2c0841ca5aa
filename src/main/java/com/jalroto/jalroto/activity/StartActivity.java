/*
 * Splash screen that decides where a launch goes. Without a saved privacy-policy acceptance, it
 * hands off to the policy screen and closes. Otherwise it restores any saved user into
 * BaseApplication and refreshes it from the server when online. After a one-second timer it either
 * opens the main screen or fades in the two login buttons. The needLogin field, set in checkLogin,
 * is what needLogin() reads to choose between those timers, so every path sets it before reaching
 * that method.
 */
package com.jalroto.jalroto.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalroto.jalroto.HttpEntity.InfoResponse;
import com.jalroto.jalroto.R;
import com.jalroto.jalroto.app.BaseApplication;
import com.jalroto.jalroto.dialog.PrivacyPolicyFragment;
import com.jalroto.jalroto.model.Login;
import com.jalroto.jalroto.model.NewLogin;
import com.jalroto.jalroto.network.BaseJsonHandler;
import com.jalroto.jalroto.network.KxHttpRequest;
import com.jalroto.jalroto.util.CommonUtil;
import com.jalroto.jalroto.util.PreferenceWrapper;
import com.jalroto.jalroto.util.SharedPreferenceUtil;
import com.jalroto.jalroto.util.UpdateManager;
import com.quadaren.jalroto.utils.StatusBarUtil;

import java.util.ArrayList;

public class StartActivity extends BaseActivity implements View.OnClickListener {

    private Button btn_start_activity_email;

    private Intent i;
    private CountDownTimer countTimer;
    private CountDownTimer animationTimer;

    private FrameLayout fl_start_activity_email;
    private FrameLayout fl_start_activity_login;
    private Button btn_start_activity_login;
    /**
     * True when no saved user exists; needLogin() reads it to choose the button fade-in over the
     * jump to the main screen.
     */
    private boolean needLogin = false;
    private UpdateManager mUpdateManager;

    private View layout;
    private TextView tvTagPhone;
    private TextView tvTagEmail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check runs before init and setContentView, so a launch without the saved acceptance
        // does no app setup here, and finish() closes the splash at once.
        if (!SharedPreferenceUtil.getBoolean("eightfantry", "PrivacyPolicy", false)) {
            PrivacyPolicyActivity.showActivity(this);
            finish();
            return;
        }
        BaseApplication.getInstance().init();
        setContentView(R.layout.activity_start);
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        initView();
        getVersion();
        checkLogin();
    }

    /**
     * Dialog form of the policy prompt. Accepting saves the same preference flag that onCreate
     * reads and continues with checkLogin; declining closes the splash.
     */
    private void showPrivacyPolicy() {
        PrivacyPolicyFragment policyFragment = new PrivacyPolicyFragment();
        policyFragment.setOnKnowBtnClickListener(new PrivacyPolicyFragment.OnKnowBtnClickListener() {
            @Override
            public void onClick(boolean isOk) {
                if (isOk) {
                    policyFragment.dismissDialog();
                    SharedPreferenceUtil.save("eightfantry", "PrivacyPolicy", true);
                    checkLogin();
                } else {
                    finish();
                }
            }
        });
        policyFragment.show(getFragmentManager(), "policy");
    }

    /**
     * Online with a saved user: the user is loaded into BaseApplication, getInfo refreshes it, and
     * the login buttons stay hidden. Offline with a saved user: the main screen opens after one
     * second with no refresh. No saved user, online or not: the login buttons fade in.
     */
    private void checkLogin() {
        if (netWorkOk()) {
            Object userinfo = PreferenceWrapper.getObjectValue("userinfo");
            if (userinfo == null) {
                needLogin = true;
                needLogin();
            } else {
                needLogin = false;
                Object object = PreferenceWrapper.getObjectValue("userinfo");
                // A stored Login object is turned into a NewLogin by copying its token, email,
                // mobile and uid. Its token is also written to the "token" preference that getInfo
                // reads; any other stored object is cast to NewLogin directly.
                if (object instanceof Login) {
                    Login info = (Login) object;
                    BaseApplication.getInstance().user_info = new NewLogin();
                    BaseApplication.getInstance().user_info.setToken(info.getToken());
                    BaseApplication.getInstance().user_info.setEmail(info.getEmail());
                    BaseApplication.getInstance().user_info.setMobile(info.getMobile());
                    BaseApplication.getInstance().user_info.setUid(info.getUid());
                    PreferenceWrapper.put("token", info.getToken());
                    PreferenceWrapper.commit();
                } else {
                    BaseApplication.getInstance().user_info = (NewLogin) object;
                }
                BaseApplication.getInstance().dreamList = (ArrayList) PreferenceWrapper.getObjectValue("DREAM_LIST");
                getInfo();
                fl_start_activity_email.setVisibility(View.GONE);
                fl_start_activity_login.setVisibility(View.GONE);
            }
        } else {
            Object userinfo = PreferenceWrapper.getObjectValue("userinfo");
            if (userinfo == null) {
                needLogin = true;
                needLogin();
            } else {
                startTiming();
            }
        }
    }

    private void initView() {
        mUpdateManager = new UpdateManager(this);
        btn_start_activity_email = (Button) findViewById(R.id.btn_start_activity_email);
        btn_start_activity_login = (Button) findViewById(R.id.btn_start_activity_login);
        fl_start_activity_email = (FrameLayout) findViewById(R.id.fl_start_activity_email);
        fl_start_activity_login = (FrameLayout) findViewById(R.id.fl_start_activity_login);
        layout = findViewById(R.id.layout);
        tvTagPhone = (TextView) findViewById(R.id.tvTagPhone);
        tvTagEmail = (TextView) findViewById(R.id.tvTagEmail);

        btn_start_activity_email.setOnClickListener(this);
        btn_start_activity_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both buttons open RegisterLoginActivity and differ only in the type extra: 1 for the
            // email button, 0 for the login button.
            case R.id.btn_start_activity_email: {
                Intent intent = new Intent(this, RegisterLoginActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            }
            case R.id.btn_start_activity_login: {
                Intent intent = new Intent(this, RegisterLoginActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * A single one-second countdown (interval equal to duration) used only for its onFinish, which
     * opens MainActivity and finishes the splash.
     */
    private void startTiming() {
        countTimer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                countTimer.cancel();
                StartActivity.this.i = new Intent(StartActivity.this, MainActivity.class);
                StartActivity.this.startActivity(StartActivity.this.i);
                StartActivity.this.finish();
            }
        };
        countTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending countdown from starting MainActivity after this activity is
        // gone.
        if (countTimer != null) {
            countTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Returns true if any network the ConnectivityManager lists is CONNECTED. A missing manager, a
     * null list or an empty list gives false.
     */
    public boolean netWorkOk() {
        boolean netstate = false;
        ConnectivityManager manager = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo[] info = manager.getAllNetworkInfo();
        if (info != null && info.length > 0) {
            for (int i = 0; i < info.length; i++) {
                if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                    netstate = true;
                    break;
                }
            }
        }
        return netstate;
    }

    private void startAnimationTiming() {
        animationTimer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                showBtnAlphaAnmition(fl_start_activity_email);
                showBtnAlphaAnmition(fl_start_activity_login);
                // preLoginType defaults to -1. A value of 0 shows the phone tag, 1 or 2 show the
                // email tag, and any other value shows neither.
                int mIntent = SharedPreferenceUtil.getInteger("eightfantry", "preLoginType", -1);
                if (mIntent == 0) {
                    tvTagPhone.setVisibility(View.VISIBLE);
                } else if (mIntent == 1 || mIntent == 2) {
                    tvTagEmail.setVisibility(View.VISIBLE);
                }
            }
        };
        animationTimer.start();
    }

    /**
     * Only reached when a saved user exists and needLogin is false. So every needLogin() call
     * below leads to startTiming and the main screen, whether the server returned a user, a
     * non-zero code or a network failure.
     */
    private void getInfo() {
        KxHttpRequest.getInfo(PreferenceWrapper.get("token", ""), new BaseJsonHandler<InfoResponse>() {
            @Override
            public void onStatusOk(InfoResponse response) {
                if (response.getCode() == 0) {
                    if (response.info != null) {
                        // The token is copied from preferences onto the returned info before
                        // CommonUtil.login, so the stored session keeps the token the request was
                        // made with.
                        response.info.setToken(PreferenceWrapper.get("token", ""));
                        CommonUtil.login(response.info);
                        needLogin();
                    }
                } else {
                    needLogin();
                }
            }

            @Override
            public void onStatusFail(InfoResponse response) {
            }

            @Override
            public void onFailure(Throwable throwable, String error) {
                super.onFailure(throwable, error);
                needLogin();
            }

        });
    }

    private void needLogin() {
        // A getInfo answer may arrive after the splash was left; nothing is started then.
        if (isDestroyed()) {
            return;
        }
        // False starts the one-second timer to MainActivity; true starts the one-second timer
        // after which the login buttons fade in.
        if (!needLogin) {
            startTiming();
        } else {
            startAnimationTiming();
        }
    }

    /**
     * Animates the view's alpha from fully transparent to opaque and sets the view visible, so the
     * fade can be seen.
     */
    private void showBtnAlphaAnmition(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0.0F, 1.0F);
        animator.start();
        view.setVisibility(View.VISIBLE);
    }
}
