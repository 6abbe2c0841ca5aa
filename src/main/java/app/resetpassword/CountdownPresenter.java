/*
 * Binds the send-code button. A click goes to SendCodeClickListener, and the timer writes into
 * this button's TextView. The timer reads the phone and email through suppliers built from the
 * view model. detach disposes any running subscription and removes the pending tick task from the
 * main handler, so no ticks reach the view afterwards.
 */
package app.resetpassword;

import android.widget.TextView;

import app.core.MainThread;
import app.core.ViewUtils;
import app.register.FieldValueSupplier;
import app.dalsania.list.MultiCallback;
import countdown.CountdownTimer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class CountdownPresenter extends ResetStepPresenter {

    public final CountdownTimer countdown;
    {
        countdown = new CountdownTimer(2);
    }

    public CountdownPresenter() {
        super(0);
    }

    @Override
    public final void bindModel(Object value) {
        super.bindModel(value);

        final ResetPasswordViewModel viewModel = (ResetPasswordViewModel) context;
        ViewUtils.bindTouch(rootView, new SendCodeClickListener(this, viewModel), true);
        countdown.view = (TextView) rootView;
        countdown.phoneSupplier = new FieldValueSupplier(viewModel.phone, 1);
        countdown.emailSupplier = new MultiCallback(9, viewModel.email);
        // Only an initial value; each click copies the view model's current phoneMode into the
        // timer before sending.
        countdown.phoneMode = false;

    }

    @Override
    public final void detach() {
        super.detach();
        Disposable disposable = countdown.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        MainThread.handler.removeCallbacks(countdown.task);
    }
}
