package countdown;

import com.dream.architecture.rxjava.RxSchedulers;
import android.widget.TextView;

import app.api.service.AccountApi;
import app.core.MainThread;
import app.core.ResourceUtils;
import app.dalsania.list.MultiCallback;
import app.log.ActivityUtils;
import app.net.RetrofitClient;
import app.request.SendCodeRequest;
import app.request.VcodeLoginRequest;

import com.jalroto.jalroto.R;
import com.jalroto.jalroto.util.ToastUtil;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * The "send code" button of the account forms: checks the phone (with its country code) or the
 * email typed into the form, asks the server for a verification code, and once it is sent counts
 * 60 seconds down on the button before it can send again. Kind 2 asks through the password reset
 * (10007 without a code), any other kind through 10005.
 */
public class CountdownTimer {

    /** Gives the phone or the email as typed into the form. */
    public interface Listener {
        String get();
    }

    /** Shows the seconds left on the button, once a second; at 0 the button sends again. */
    public final class TickTask implements Runnable {
        public int remaining;

        @Override
        public void run() {
            setRemaining(remaining);
            if (view == null) {
                return;
            }
            if (remaining > 0) {
                view.setEnabled(false);
                view.setText(ResourceUtils.getFormattedString(R.string.send_verify_code_countdown, remaining));
                remaining--;
                MainThread.handler.postDelayed(this, 1000L);
            } else {
                view.setEnabled(true);
                view.setText(R.string.send_verify_code_again);
            }
        }
    }

    public final int kind;
    public final TickTask task = new TickTask();
    public TextView view;
    public Listener phoneSupplier;
    public Listener emailSupplier;
    public boolean phoneMode = true;
    public String countryCode;
    public Disposable disposable;
    /** Seconds until the button can send again. */
    public int remaining;

    public CountdownTimer(int kind) {
        this.kind = kind;
    }

    public final void setRemaining(int seconds) {
        remaining = seconds;
    }

    public final void sendCode() {
        String account;
        if (phoneMode) {
            account = phoneSupplier == null ? null : phoneSupplier.get();
            if (!ActivityUtils.isPhoneValid(countryCode, account)) {
                ToastUtil.show(R.string.toast_phone_invalid);
                return;
            }
        } else {
            account = emailSupplier == null ? null : emailSupplier.get();
            if (!ActivityUtils.isEmailValid(account)) {
                ToastUtil.show(R.string.toast_email_invalid);
                return;
            }
        }
        if (disposable != null) {
            disposable.dispose();
        }
        AccountApi api = RetrofitClient.create(AccountApi.class);
        Observable<?> request;
        if (kind == 2) {
            VcodeLoginRequest resetRequest = new VcodeLoginRequest();
            resetRequest.body.account = account;
            request = api.loginWithVcode(resetRequest);
        } else {
            request = api.sendCode(new SendCodeRequest(account, phoneMode ? countryCode : null));
        }
        disposable = RxSchedulers.ioToMain(request)
                .subscribe(new MultiCallback(18, this), new MultiCallback(7, this));
    }
}
