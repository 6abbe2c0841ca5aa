/*
 * Root presenter of the reset form. It registers one child step presenter per view id: account,
 * password, repeat, verify code, send-code button, submit, mode tabs, country prefix and email
 * input. It passes 0 to the base constructor, so the base's two default binders are not added
 * here.
 */
package app.resetpassword;

import com.jalroto.jalroto.R;

public final class ResetPasswordBinder extends ResetStepPresenter {

    public ResetPasswordBinder() {
        super(0);
        addChild(R.id.account_reset, new AccountResetPresenter());
        addChild(R.id.password, new PasswordResetPresenter());
        addChild(R.id.password_repeat, new PasswordRepeatPresenter());
        addChild(R.id.verify_code, new VerifyCodePresenter());
        addChild(R.id.send_verify_code, new CountdownPresenter());
        addChild(R.id.reset_and_login, new ResetSubmitPresenter());
        addChild(R.id.reset_pw_switch_ll, new ResetTabsPresenter());
        addChild(R.id.reset_prefix_ll, new PhonePrefixPresenter());

        addChild(R.id.reset_pw_email_et, new EmailResetPresenter());
    }
}
