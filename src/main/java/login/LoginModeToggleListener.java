/*
 * Switches the login form between phone and email input on each tap. It reads the current mode,
 * stores the opposite mode in the model, relabels the toggle to offer the way back, and swaps
 * which of the two input sections is shown. Because the login button binder observes the mode, the
 * button is then checked against the other set of fields.
 */
package login;

import app.base2.BaseActivity;
import app.core.LoadingUtil;
import live.LiveValue2;

import android.view.View;
import android.widget.TextView;

import com.jalroto.jalroto.R;

public final class LoginModeToggleListener implements View.OnClickListener {
    public final LoginViewModel viewModel;
    public final TextView toggleText;

    public LoginModeToggleListener(LoginViewModel viewModel, TextView toggleText) {
        this.viewModel = viewModel;
        this.toggleText = toggleText;
    }

    @Override
    public final void onClick(View view) {
        LiveValue2 isPhoneLoginField = this.viewModel.isPhoneLogin;
        LoadingUtil.ensureReady();
        boolean isPhoneLogin = ((Boolean) isPhoneLoginField.value).booleanValue();
        if (isPhoneLogin) {
            this.toggleText.setText(R.string.change_input_phone);
            Boolean showPhoneLogin = Boolean.FALSE;
            this.viewModel.isPhoneLogin.setValue(showPhoneLogin);
            BaseActivity activity = (BaseActivity) this.viewModel.owner;
            View phoneLoginView = activity.findViewById(R.id.login_phone_ll);
            // 8 is View.GONE and 0 is View.VISIBLE, so after leaving phone mode only the email
            // section takes space.
            phoneLoginView.setVisibility(8);
            phoneLoginView = activity.findViewById(R.id.login_email_ll);
            phoneLoginView.setVisibility(0);
            return;
        }
        this.toggleText.setText(R.string.change_input_email);
        this.viewModel.isPhoneLogin.setValue(Boolean.TRUE);
        BaseActivity activity2 = (BaseActivity) this.viewModel.owner;
        View phoneLoginView = activity2.findViewById(R.id.login_phone_ll);
        phoneLoginView.setVisibility(0);
        phoneLoginView = activity2.findViewById(R.id.login_email_ll);
        phoneLoginView.setVisibility(8);
    }
}
