/*
 * Controls the login button: it routes taps to a click handler, keeps the button enabled only
 * while the current login mode has its inputs filled and the agreement is accepted, and sets the
 * side margins for day or night mode. Binding subscribes to the model fields the rule depends on
 * and then computes the state once, so the button is correct before any field changes.
 */
package login;

import app.ui.action.ActionBaseHolder;
import app.ui.action.ClickHandler;
import app.ui.action.UiCallbackDispatcher;
import app.base2.BaseActivity;
import app.capture2.ViewUpdateAction;
import app.core.DpUtils;
import app.core.LoadingUtil;
import app.core.ScreenMetrics;
import app.core.ViewUtils;
import live.LiveValue2;

import android.text.TextUtils;
import android.widget.LinearLayout;

import io.reactivex.rxjava3.disposables.Disposable;

public final class LoginButtonBinder extends ActionBaseHolder {
    public Disposable disposable;
    @Override
    public final void bindModel(Object o) {
        super.bindModel((Void) o);
        ClickHandler clickHandler = new ClickHandler(6, this);
        ViewUtils.setOnClick(this.rootView, clickHandler, true);
        LoginViewModel viewModel = (LoginViewModel) this.context;
        UiCallbackDispatcher liveValueObserver = new UiCallbackDispatcher(2, this);
        LiveValue2.Observable accountField = viewModel.accountField.observable;
        ViewUpdateAction accountUpdateAction = new ViewUpdateAction(4, this);
        // The account field gets its own update action, and password, email and mode share one
        // dispatcher; the agreement uses the value dispatcher, whose kind 0 calls
        // updateButtonState.
        accountField.observe(accountUpdateAction);
        // password
        LiveValue2.Observable passwordField = viewModel.passwordField.observable;
        passwordField.observe(liveValueObserver);
        // email
        LiveValue2.Observable emailField = viewModel.emailField.observable;
        emailField.observe(liveValueObserver);
        // login mode
        LiveValue2.Observable phoneModeField = viewModel.isPhoneLogin.observable;
        phoneModeField.observe(liveValueObserver);
        // agreement
        LiveValue2.Observable agreedField = viewModel.agreed.observable;
        ValueDispatcher agreedButtonStateObserver = new ValueDispatcher(0, this);
        agreedField.observe(agreedButtonStateObserver);
        // First evaluation with the model's starting values; because agreed starts as false, the
        // button starts disabled.
        this.updateButtonState();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.rootView.getLayoutParams();
        boolean isNightMode = ScreenMetrics.isNightMode((BaseActivity) viewModel.owner);
        // Night mode drops the side margins; otherwise each side gets 16dp.
        if (isNightMode) {
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
        } else {
            int dpValue = DpUtils.dp(16.0f);
            layoutParams.leftMargin = dpValue;
            layoutParams.rightMargin = dpValue;
        }
        this.rootView.setLayoutParams(layoutParams);
    }

    // Enables the button when the active input mode has its fields filled and the agreement is accepted
    public final void updateButtonState() {
        LoginViewModel viewModel = (LoginViewModel) this.context;
        LiveValue2 phoneMode = viewModel.isPhoneLogin;
        LoadingUtil.ensureReady();
        boolean isPhoneLogin = (Boolean) phoneMode.value;
        LoadingUtil.ensureReady();
        String account = (String) viewModel.accountField.value;
        LoadingUtil.ensureReady();
        String password = (String) viewModel.passwordField.value;
        LoadingUtil.ensureReady();
        String emailField = (String) viewModel.emailField.value;
        boolean isEnabled = false;
        // Phone mode needs a non-empty account and password plus acceptance; whitespace-only input
        // has already been trimmed to empty by the text watchers.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
            LoadingUtil.ensureReady();
            boolean isAgreed = (Boolean) viewModel.agreed.value;
            isEnabled = isAgreed;
        }
        // Email mode throws away the phone result and checks email and password instead; for
        // example, account "abc", password "x", an empty email and agreed true give false here.
        if (!isPhoneLogin) {
            isEnabled = false;
            if (!TextUtils.isEmpty(emailField) && !TextUtils.isEmpty(password)) {
                LoadingUtil.ensureReady();
                boolean isAgreed = (Boolean) viewModel.agreed.value;
                isEnabled = isAgreed;
            }
        }
        ViewUtils.setEnabled(this.rootView, isEnabled);
    }
}
