/*
 * Binds the reset-and-login button. A click goes to ClickDispatcher(7, this), and observers are
 * set on the fields that decide whether the button is enabled. The state is also computed once at
 * bind so the button matches the current values before any change. In day mode the button gets 16
 * dp side margins; in night mode they are 0.
 */
package app.resetpassword;

import android.text.TextUtils;
import android.widget.LinearLayout;

import app.base2.BaseActivity;
import app.core.DpUtils;
import app.core.MainThread;
import app.core.ScreenMetrics;
import app.core.ViewUtils;
import app.ui.action.ClickDispatcher;
import app.ui.action.UiCallbackDispatcher;
import app.ui.action.ViewUpdateDispatcher;
import app.capture2.ViewUpdateAction;
import comment2.CommentCallback;
import io.reactivex.rxjava3.disposables.Disposable;

public final class ResetSubmitPresenter extends ResetStepPresenter {

    public Disposable submitObserver;

    public ResetSubmitPresenter() {
        super(0);
    }

    @Override
    public final void bindModel(Object value) {
        super.bindModel(value);

        ViewUtils.bindTouch(rootView, new ClickDispatcher(7, this), true);
        final ResetPasswordViewModel viewModel = (ResetPasswordViewModel) context;

        // Observers are set on phone, phoneMode, password, verifyCode and email. passwordRepeat
        // gets none here.
        viewModel.phone.observable.observe(new ViewUpdateDispatcher(3, this));
        viewModel.phoneMode.observable.observe(new ViewUpdateDispatcher(3, this));
        viewModel.password.observable.observe(new CommentCallback(7, this));
        viewModel.verifyCode.observable.observe(new ViewUpdateAction(6, this));
        viewModel.email.observable.observe(new UiCallbackDispatcher(3, this));

        // Run once at bind so the button state does not wait for the first field change.
        updateSubmitButton();

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rootView.getLayoutParams();
        int dp16 = 0;
        if (!ScreenMetrics.isNightMode((BaseActivity) viewModel.owner)) {
            dp16 = DpUtils.dp(16f);
        }
        layoutParams.leftMargin = dp16;
        layoutParams.rightMargin = dp16;
        rootView.setLayoutParams(layoutParams);
    }

    /**
     * Enables the button only when the active identifier, password and verify code are all
     * non-empty. The identifier is phone in phone mode and email otherwise. Example: with
     * phoneMode false, email "a@b", password "x" and verifyCode empty, the result is disabled.
     */
    public final void updateSubmitButton() {
        ResetPasswordViewModel viewModel = (ResetPasswordViewModel) context;
        // 手机模式用手机号，否则用邮箱
        MainThread.check();
        String id2 = viewModel.phone.value;
        MainThread.check();
        if (!viewModel.phoneMode.value) {
            MainThread.check();
            id2 = viewModel.email.value;
        }
        MainThread.check();
        final String pwTemp = viewModel.password.value;
        MainThread.check();
        final String verifyTemp = viewModel.verifyCode.value;

        // TextUtils.isEmpty counts null as empty, so fields never typed into keep the button
        // disabled.
        boolean enabled = !TextUtils.isEmpty(id2) && !TextUtils.isEmpty(pwTemp) &&
                !TextUtils.isEmpty(verifyTemp);
        ViewUtils.setEnabled(rootView, enabled);
    }
}
