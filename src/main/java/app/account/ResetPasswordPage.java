/*
 * Password-reset page of the account pager. Its state is forms.resetPassword, it builds a
 * ResetPasswordFragment, and its tab key is "reset_password".
 */
package app.account;

import androidx.fragment.app.Fragment;

import app.account.ui.ResetPasswordFragment;
import app.state.ContentState;

/**
 * 重置密码表单
 */
public final class ResetPasswordPage extends AccountPageBase {

    @Override
    public ContentState getLoadState() {
        return context.forms.resetPassword;
    }

    @Override
    public Fragment createFragment() {
        return new ResetPasswordFragment();
    }

    @Override
    public String getTabKey() {
        return "reset_password";
    }
}
