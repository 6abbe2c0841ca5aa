/*
 * Modal dialog that asks the user to accept or decline the service agreement and has a tappable
 * line that opens the full text. ButterKnife binds the text view and the two buttons. initView
 * colours part of the agreement sentence, and setListener routes the buttons to a callback
 * supplied by the owner, passing true for accept and false for decline.
 */
package com.jalroto.jalroto.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spannable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.jalroto.jalroto.R;
import com.jalroto.jalroto.activity.ReadMeActivity;
import com.jalroto.jalroto.base.fragment.BaseDialogFragment;
import com.quadaren.jalroto.OverAllsituationConstants;
import com.quadaren.jalroto.utils.ScreenUtil;
import com.quadaren.jalroto.utils.TextSizeColorUtil;

public class PrivacyPolicyFragment extends BaseDialogFragment {

    @BindView(R.id.tvPrivate)
    TextView tvPrivate;
    @BindView(R.id.btnKnow)
    Button btnKnow;
    @BindView(R.id.btnNo)
    Button btnNo;
    private OnKnowBtnClickListener knowListener;

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Back presses and outside taps are blocked, so the user has to pick one of the two
        // buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // 背景变暗程度 0-1
        wlp.dimAmount = 0.8f;
        window.setGravity(Gravity.CENTER);
        // The width is fixed at 290dp, converted to pixels through the app context. The dialog is
        // centred, and its height follows the content.
        window.setLayout(ScreenUtil.dip2px(OverAllsituationConstants.sAppContext, 290), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initView() {
        super.initView();
        // Indices 8 to 23 span the bracketed agreement title, which is the 15 characters after the
        // 8-character lead-in; TextSizeColorUtil applies the two colour resources.
        Spannable spannable = TextSizeColorUtil.changeColor("您可以查看完整版《八度幻想软件许可及服务协议》。", 8, 23, ContextCompat.getColor(mActivity, R.color.EF_6B5ACD), ContextCompat.getColor(mActivity, R.color.EF_474747));
        tvPrivate.setText(spannable);
    }


    @Override
    protected void setListener() {
        super.setListener();
        // Both buttons report through knowListener, so if none has been set, taps on them do
        // nothing. A tap on the text still opens ReadMeActivity.
        btnKnow.setOnClickListener(v -> {
            if (knowListener != null)
                knowListener.onClick(true);
        });
        btnNo.setOnClickListener(v -> {
            if (knowListener != null)
                knowListener.onClick(false);
        });
        tvPrivate.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), ReadMeActivity.class));
        });
    }


    @Override
    protected int setLayoutId() {
        return R.layout.dialog_privacy_policy;
    }

    @Override
    protected int getDialogShowAnima() {
        return 0;
    }

    /**
     * Set this before the user can tap a button, or those taps are dropped.
     */
    public void setOnKnowBtnClickListener(OnKnowBtnClickListener knowListener) {
        this.knowListener = knowListener;
    }

    public interface OnKnowBtnClickListener {

        void onClick(boolean isKnow);

    }
}
