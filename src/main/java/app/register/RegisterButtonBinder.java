/*
 * Binds the register submit button and keeps it enabled only while the fields needed for the
 * current input mode are filled. Binding sets the click handler, adds listeners to the view
 * model's live inputs, computes the enabled state once and sets side margins by theme.
 * updateSubmitEnabled reads each input on the main thread and uses phoneMode to choose whether the
 * account or the email field counts.
 */
package app.register;

import app.base2.BaseActivity;
import app.capture2.ViewUpdateAction;
import app.core.DpUtils;
import app.core.ScreenMetrics;
import app.core.ViewUtils;
import app.list2.BaseItemBinder;
import app.ui.action.ClickDispatcher;
import app.ui.action.ViewUpdateDispatcher;
import live.LiveValue2;
import comment2.CommentCallback;

import android.text.TextUtils;
import android.widget.LinearLayout;

import app.core.LoadingUtil;

import io.reactivex.rxjava3.disposables.Disposable;

public final class RegisterButtonBinder extends BaseItemBinder {

    public Disposable observer;

    public RegisterButtonBinder() {
        super(0);
    }

    @Override
    public final void bindModel(Object obj) {
        super.bindModel((Void) obj);
        ViewUtils.setClickListener(this.rootView, new ClickDispatcher(6, this), true);
        RegisterViewModel registerViewModel = (RegisterViewModel) this.context;
        // Listeners go on account, email, password, verify code and input mode, so edits to those
        // fields reach this binder.
        registerViewModel.accountInput.listeners.add(new ViewUpdateDispatcher(2, this));
        registerViewModel.emailInput.listeners.add(new ViewUpdateDispatcher(2, this));
        registerViewModel.phoneMode.listeners.add(new ViewUpdateDispatcher(2, this));
        registerViewModel.passwordInput.listeners.add(new CommentCallback(6, this));
        registerViewModel.verifyCodeInput.listeners.add(new ViewUpdateAction(5, this));
        // Runs once at bind, so the button's enabled state matches the inputs before any edit
        // arrives.
        updateSubmitEnabled();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.rootView.getLayoutParams();
        // Side margins are 16 dp outside dark mode and 0 in dark mode; the cast assumes the button
        // sits in a LinearLayout.
        int margin = !ScreenMetrics.isDarkMode((BaseActivity) registerViewModel.owner) ? DpUtils.dpToPx(16.0f) : 0;
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        this.rootView.setLayoutParams(layoutParams);
    }

    public final void updateSubmitEnabled() {
        RegisterViewModel registerViewModel = (RegisterViewModel) this.context;
        LiveValue2<String> liveValue2 = registerViewModel.accountInput;
        liveValue2.getClass();
        LoadingUtil.checkMainThread();
        String obj = (String) liveValue2.value;
        LiveValue2<String> liveValue22 = registerViewModel.emailInput;
        liveValue22.getClass();
        LoadingUtil.checkMainThread();
        String obj2 = (String) liveValue22.value;
        LiveValue2<String> liveValue23 = registerViewModel.passwordInput;
        liveValue23.getClass();
        LoadingUtil.checkMainThread();
        String obj3 = (String) liveValue23.value;
        LiveValue2<String> liveValue24 = registerViewModel.verifyCodeInput;
        liveValue24.getClass();
        LoadingUtil.checkMainThread();
        String str = (String) liveValue24.value;
        LiveValue2<Boolean> liveValue25 = registerViewModel.phoneMode;
        liveValue25.getClass();
        LoadingUtil.checkMainThread();
        // Phone mode needs account, password and verify code; email mode needs email, password and
        // verify code. TextUtils.isEmpty treats null as empty. For example, phone mode with
        // account "138", password "" and code "1234" fails on the password and disables the
        // button.
        boolean z = true;
        if (!((Boolean) liveValue25.value).booleanValue() ? TextUtils.isEmpty(obj2) || TextUtils.isEmpty(obj3) || TextUtils.isEmpty(str) : TextUtils.isEmpty(obj) || TextUtils.isEmpty(obj3) || TextUtils.isEmpty(str)) {
            z = false;
        }
        ViewUtils.setEnabled(this.rootView, z);
    }
}
