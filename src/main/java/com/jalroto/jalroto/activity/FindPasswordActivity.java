/*
 * Lets a user ask for a password reset by entering an email. The send button shows a toast for
 * empty input and otherwise calls findPassword. A zero response code hides the input block and the
 * button and shows three confirmation text views, with the entered address in the middle one. Any
 * other code shows the server's message, and the back icon closes the screen.
 */
package com.jalroto.jalroto.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalroto.jalroto.R;
import com.jalroto.jalroto.network.BaseJsonHandler;
import com.jalroto.jalroto.network.KxHttpRequest;
import com.jalroto.jalroto.response.BaseResponse;
import app.core.DebugLog;
import com.jalroto.jalroto.util.ToastUtil;

public class FindPasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 找回密码输入邮箱 的布局控件  变成 "已发送……" 的布局控件
     */
    private View ll_gone_et;
    private TextView tv_change_ok_first;
    private TextView tv_change_ok_second;
    private TextView tv_change_ok_third;
    /**
     * 返回按钮
     */
    private ImageView iv_find_password_back;
    /**
     * 发送请求到邮箱按钮
     */
    private Button btn_activity_find_send;
    /**
     * 输入邮箱的editText
     */
    private EditText et_findpassword_email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_passwordl);
        initView();
    }

    private void initView() {
        ll_gone_et = findViewById(R.id.ll_gone_et);
        tv_change_ok_first = (TextView) findViewById(R.id.tv_change_ok_first);
        tv_change_ok_second = (TextView) findViewById(R.id.tv_change_ok_second);
        tv_change_ok_third = (TextView) findViewById(R.id.tv_change_ok_third);
        iv_find_password_back = (ImageView) findViewById(R.id.iv_find_password_back);
        btn_activity_find_send = (Button) findViewById(R.id.btn_activity_find_send);
        et_findpassword_email = (EditText) findViewById(R.id.et_findpassword_email);

        // These two views are the only click sources that onClick's switch handles.
        iv_find_password_back.setOnClickListener(this);
        btn_activity_find_send.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_find_password_back:
                finish();
                break;
            case R.id.btn_activity_find_send:
                // Empty input shows a toast and sends no request.
                if (TextUtils.isEmpty(et_findpassword_email.getText().toString())) {
                    ToastUtil.toast(this, "请输入登录邮箱");
                } else {
                    findPassword();
                }
                break;
        }
    }

    private void findPassword() {
        KxHttpRequest.findPassword(et_findpassword_email.getText().toString(), new BaseJsonHandler<BaseResponse>(FindPasswordActivity.this, true) {
            @Override
            public void onStatusFail(BaseResponse response) {
            }

            @Override
            public void onStatusOk(BaseResponse response) {
                if (response.getCode()==0){
                    // The field is read again when the response arrives, so the confirmation shows
                    // whatever text it holds at that moment.
                    tv_change_ok_second.setText(et_findpassword_email.getText().toString());
                    tv_change_ok_first.setVisibility(View.VISIBLE);
                    tv_change_ok_second.setVisibility(View.VISIBLE);
                    tv_change_ok_third.setVisibility(View.VISIBLE);
                    // GONE takes the input block out of the layout, so the confirmation text views
                    // take its place.
                    ll_gone_et.setVisibility(View.GONE);
                    btn_activity_find_send.setVisibility(View.GONE);
                }else {
                    ToastUtil.toast(FindPasswordActivity.this, response.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                // Logs the failure before passing it to the base handler.
                DebugLog.loge("onFailure");
                super.onFailure(error, content);
            }
        });
    }
}
