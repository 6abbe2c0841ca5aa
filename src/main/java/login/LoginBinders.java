/*
 * Assembles the login form's binder tree: each child binder is registered under the view id it
 * wires, so the inputs, the buttons, the privacy text, the input switch and the country code row
 * are all handled by one parent. The constructor does all of this work.
 */
package login;

import app.ui.action.ActionBaseHolder;

import com.jalroto.jalroto.R;

public final class LoginBinders extends ActionBaseHolder {
    public LoginBinders() {
        this.addChild(R.id.register, new RegisterButtonBinder());
        this.addChild(R.id.account, new AccountBinder());
        this.addChild(R.id.password, new PasswordBinder());
        this.addChild(R.id.login, new LoginButtonBinder());
        this.addChild(R.id.forget_password, new ForgetPasswordBinder());
        this.addChild(R.id.privacy, new PrivacyBinder());
        this.addChild(R.id.change_input, new ChangeInputBinder());
        this.addChild(R.id.prefix_ll, new CountryCodeBinder());
        this.addChild(R.id.login_email_et, new EmailBinder());
    }
}
