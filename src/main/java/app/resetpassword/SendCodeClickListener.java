/*
 * Sends a verification code. It copies the view model's current countryCode and phoneMode into the
 * timer and then calls sendCode, so the send uses the values at click time rather than those set
 * at bind.
 */
package app.resetpassword;

import android.view.View;

import app.core.MainThread;
import countdown.CountdownTimer;

public final class SendCodeClickListener implements View.OnClickListener {

    public final CountdownPresenter presenter;
    public final ResetPasswordViewModel viewModel;

    public SendCodeClickListener(CountdownPresenter presenter, ResetPasswordViewModel viewModel) {
        this.presenter = presenter;
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View v) {
        CountdownTimer countdown = presenter.countdown;
        MainThread.check();
        String countryCode = viewModel.countryCode.value;
        MainThread.check();
        boolean phoneMode = viewModel.phoneMode.value;
        countdown.countryCode = countryCode;
        countdown.phoneMode = phoneMode;
        presenter.countdown.sendCode();
    }
}
