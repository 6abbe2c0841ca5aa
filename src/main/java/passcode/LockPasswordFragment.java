/*
 * Unlock screen for the private lock. A keypad with delete builds the entry in pwInput, four dot
 * images mirror its length, and once four digits are in the entry is compared with
 * PrivateLockManager's stored password. A match finishes the host activity; a mismatch shows an
 * error tip and clears the entry. The forget-password link opens a confirm dialog whose confirm
 * button runs ForgetPasswordAction, which clears the stored lock password and then starts the
 * phone-binding flow through the listener registered in ComponentRegistry.
 */
package passcode;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jalroto.jalroto.R;

import app.core.ViewUtils;
import app.dialog.DismissClickListener;
import app.dialog.RunAndDismissTapListener;
import app.ui.fragment.BaseFragment;
import app.listener.BindPhoneListener;
import app.listener.ComponentRegistry;
import app.lock.PrivateLockManager;

/*输入密码*/
public class LockPasswordFragment extends BaseFragment implements View.OnClickListener {
    public TextView tipsTv;
    public ImageView pw1Iv;
    public ImageView pw2Iv;
    public ImageView pw3Iv;
    public ImageView pw4Iv;
    public TextView number0Tv;
    public TextView number1Tv;
    public TextView number2Tv;
    public TextView number3Tv;
    public TextView number4Tv;
    public TextView number5Tv;
    public TextView number6Tv;
    public TextView number7Tv;
    public TextView number8Tv;
    public TextView number9Tv;
    public TextView deleteTv;
    public TextView forgetPwTv;

    /**
     * Created once per fragment instance and handed to every forget-password dialog, so each
     * dialog runs this same action.
     */
    public ForgetPasswordAction forgetPwAction = new ForgetPasswordAction();

    /**
     * Inner class so it can call the enclosing fragment's getActivity() at run time. The lock
     * password is cleared before the bind-phone flow starts.
     */
    public final class ForgetPasswordAction implements Runnable {
        @Override
        public void run() {
            // 清楚私密模式密码
            PrivateLockManager.clearLockPassword();
            //忘记密码处理
            ComponentRegistry.get(BindPhoneListener.class).onPrepareBindPhone(getActivity());
        }
    }

    /**
     * Digits typed so far. A mismatch at four digits empties it, and delete removes the last
     * digit.
     */
    public StringBuilder pwInput = new StringBuilder();

    /**
     * Appends one digit, redraws the dots and compares only once the entry reaches four
     * characters. Example: after 1, 2 and 3 the entry is "123" and nothing is compared. Pressing 4
     * makes "1234", which TextUtils.equals compares with getLockPassword(), so a null stored
     * password never matches.
     */
    public void appendDigit(int digit) {
        pwInput.append(digit);
        updatePwDots(pwInput);
        if (pwInput.length() >= 4) {
            String inputPw = pwInput.toString();
            String lockPw = PrivateLockManager.getLockPassword();
            if (TextUtils.equals(inputPw, lockPw)) {
                getActivity().finish();
            } else {
                tipsTv.setText("密码错误");
                // Clearing the entry and redrawing hides all four dots, so the next digit starts a
                // fresh attempt.
                pwInput.delete(0, pwInput.length());
                updatePwDots(pwInput);
            }
        }
    }

    /**
     * Shows dot n when at least n digits are entered and hides the rest with INVISIBLE, which
     * keeps their layout space so the row does not shift. Example: length 2 shows the first two
     * dots and hides the third and fourth. A null argument leaves the dots as they are.
     */
    public void updatePwDots(StringBuilder pwDigits) {
        if (null == pwDigits) {
            return;
        }
        boolean pw1Select = pwDigits.length() >= 1;
        boolean pw2Select = pwDigits.length() >= 2;
        boolean pw3Select = pwDigits.length() >= 3;
        boolean pw4Select = pwDigits.length() >= 4;
        pw1Iv.setVisibility(pw1Select ? View.VISIBLE : View.INVISIBLE);
        pw2Iv.setVisibility(pw2Select ? View.VISIBLE : View.INVISIBLE);
        pw3Iv.setVisibility(pw3Select ? View.VISIBLE : View.INVISIBLE);
        pw4Iv.setVisibility(pw4Select ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // One listener serves the keypad, delete and forget-password views, told apart by view id;
        // ids not matched here are ignored.
        int id = v.getId();
        if (id == R.id.number_0) {
            appendDigit(0);
        } else if (id == R.id.number_1) {
            appendDigit(1);
        } else if (id == R.id.number_2) {
            appendDigit(2);
        } else if (id == R.id.number_3) {
            appendDigit(3);
        } else if (id == R.id.number_4) {
            appendDigit(4);
        } else if (id == R.id.number_5) {
            appendDigit(5);
        } else if (id == R.id.number_6) {
            appendDigit(6);
        } else if (id == R.id.number_7) {
            appendDigit(7);
        } else if (id == R.id.number_8) {
            appendDigit(8);
        } else if (id == R.id.number_9) {
            appendDigit(9);
        } else if (id == R.id.delete_tv) {
            // Delete on an empty entry does nothing.
            if (pwInput.length() > 0) {
                pwInput.delete(pwInput.length() - 1, pwInput.length());
                updatePwDots(pwInput);
            }
        } else if (id == R.id.forget_pw_tv) {
            FragmentActivity activity = getActivity();
            Runnable action = forgetPwAction;
            Dialog dialog = new Dialog(activity);
            // ColorDrawable(0) is fully transparent, so the dialog layout draws its own shape
            // instead of sitting on the default window background.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setContentView(R.layout.dialog_forget_pw);
            ViewUtils.bindClick(dialog.findViewById(R.id.confirm), new RunAndDismissTapListener(action, dialog, 0), true);
            ViewUtils.bindClick(dialog.findViewById(R.id.cancel), new DismissClickListener(dialog, 0), true);
            // Outside touches do not close the dialog. Confirm runs the action and dismisses;
            // cancel only dismisses.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lock, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tipsTv = view.findViewById(R.id.lock_tips_tv);
        pw1Iv = view.findViewById(R.id.pw_1_iv);
        pw2Iv = view.findViewById(R.id.pw_2_iv);
        pw3Iv = view.findViewById(R.id.pw_3_iv);
        pw4Iv = view.findViewById(R.id.pw_4_iv);

        number0Tv = view.findViewById(R.id.number_0);
        number1Tv = view.findViewById(R.id.number_1);
        number2Tv = view.findViewById(R.id.number_2);
        number3Tv = view.findViewById(R.id.number_3);
        number4Tv = view.findViewById(R.id.number_4);
        number5Tv = view.findViewById(R.id.number_5);
        number6Tv = view.findViewById(R.id.number_6);
        number7Tv = view.findViewById(R.id.number_7);
        number8Tv = view.findViewById(R.id.number_8);
        number9Tv = view.findViewById(R.id.number_9);

        deleteTv = view.findViewById(R.id.delete_tv);

        forgetPwTv = view.findViewById(R.id.forget_pw_tv);

        number0Tv.setOnClickListener(this);
        number1Tv.setOnClickListener(this);
        number2Tv.setOnClickListener(this);
        number3Tv.setOnClickListener(this);
        number4Tv.setOnClickListener(this);
        number5Tv.setOnClickListener(this);
        number6Tv.setOnClickListener(this);
        number7Tv.setOnClickListener(this);
        number8Tv.setOnClickListener(this);
        number9Tv.setOnClickListener(this);

        deleteTv.setOnClickListener(this);
        forgetPwTv.setOnClickListener(this);
    }
}
