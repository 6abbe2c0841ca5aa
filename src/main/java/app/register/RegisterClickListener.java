/*
 * Click handler for the send-code button. It copies the current phonePrefix and phoneMode from the
 * view model into the binder's CountdownTimer and then calls sendCode.
 */
package app.register;

import app.core.LoadingUtil;
import live.LiveValue2;
import countdown.CountdownTimer;

import android.view.View;

public final class RegisterClickListener implements View.OnClickListener {

    public final SendCodeBinder binder;

    public final RegisterViewModel viewModel;

    public RegisterClickListener(SendCodeBinder binder, RegisterViewModel viewModel) {
        this.binder = binder;
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View view) {
        CountdownTimer codeSender = this.binder.codeSender;
        LiveValue2<String> liveValue2 = this.viewModel.phonePrefix;
        liveValue2.getClass();
        LoadingUtil.checkMainThread();
        String str = (String) liveValue2.value;
        LiveValue2<Boolean> liveValue22 = this.viewModel.phoneMode;
        liveValue22.getClass();
        LoadingUtil.checkMainThread();
        boolean booleanValue = ((Boolean) liveValue22.value).booleanValue();
        // These assignments must come before sendCode, so the request uses the prefix and mode at
        // click time. They overwrite the phoneMode false that SendCodeBinder set at bind.
        codeSender.countryCode = str;
        codeSender.phoneMode = booleanValue;
        this.binder.codeSender.sendCode();
    }
}
