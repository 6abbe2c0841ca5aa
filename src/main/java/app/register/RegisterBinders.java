/*
 * Root binder of the register screen. Its constructor adds ten child binders, one per view id:
 * login, account, password, verify code, send code, privacy, register button, input switch, phone
 * prefix and email.
 */
package app.register;

import app.list2.BaseItemBinder;

import com.jalroto.jalroto.R;

public final class RegisterBinders extends BaseItemBinder {
    public RegisterBinders() {
        super(0);
        addChild(R.id.login, new LoginBinder());
        addChild(R.id.register_account, new AccountBinder());
        addChild(R.id.password, new PasswordBinder());
        addChild(R.id.verify_code, new VerifyCodeBinder());
        addChild(R.id.send_verify_code, new SendCodeBinder());
        addChild(R.id.privacy, new PrivacyBinder());
        addChild(R.id.register, new RegisterButtonBinder());
        addChild(R.id.register_switch_tv, new InputSwitchBinder());
        addChild(R.id.register_prefix_ll, new PhonePrefixBinder());
        addChild(R.id.register_email_et, new EmailBinder());
    }
}
