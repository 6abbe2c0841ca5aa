/*
 * Binds the send-code button to a CountdownTimer that this binder owns. Binding sets the click
 * listener, gives the timer the button as its view, and gives it suppliers for the account and
 * email inputs. The click listener fills in the prefix and mode just before sending. Detach
 * disposes the timer's subscription and removes its task from the main handler.
 */
package app.register;

import app.core.ViewUtils;
import app.core.MainThread;
import app.list2.BaseItemBinder;
import view.callback.MultiCallback;
import live.LiveValue2;
import countdown.CountdownTimer;

import android.widget.TextView;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Objects;

public final class SendCodeBinder extends BaseItemBinder {

    public final CountdownTimer codeSender;

    public SendCodeBinder() {
        super(0);
        // The timer is created once per binder, so a rebind reuses it and only replaces its view,
        // suppliers and mode.
        this.codeSender = new CountdownTimer(1);
    }

    @Override
    public final void bindModel(Object obj) {
        super.bindModel((Void) obj);
        RegisterViewModel registerViewModel = (RegisterViewModel) this.context;
        ViewUtils.setClickListener(this.rootView, new RegisterClickListener(this, registerViewModel), true);
        CountdownTimer codeSender = this.codeSender;
        codeSender.view = (TextView) this.rootView;
        LiveValue2<String> liveValue2 = registerViewModel.accountInput;
        Objects.requireNonNull(liveValue2);
        codeSender.phoneSupplier = new MultiCallback(6, liveValue2);
        CountdownTimer codeSender2 = this.codeSender;
        LiveValue2<String> liveValue22 = registerViewModel.emailInput;
        Objects.requireNonNull(liveValue22);
        codeSender2.emailSupplier = new FieldValueSupplier(liveValue22, 0);
        codeSender2.phoneMode = false;
    }

    @Override
    public final void detach() {
        super.detach();
        CountdownTimer codeSender = this.codeSender;
        // Disposing the subscription and removing the task means no pending work of the timer runs
        // after the view is detached.
        Disposable disposable = codeSender.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        MainThread.handler.removeCallbacks(codeSender.task);
    }
}
