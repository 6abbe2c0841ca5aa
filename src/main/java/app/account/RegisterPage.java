/*
 * Registration page of the account pager. Its state is forms.register, it builds a
 * RegisterFragment, and its tab key is "register".
 */
package app.account;

import androidx.fragment.app.Fragment;

import app.account.ui.RegisterFragment;
import app.state.ContentState;

/**
 * 注册表单
 */
public final class RegisterPage extends AccountPageBase {

    @Override
    public ContentState getLoadState() {
        return context.forms.register;
    }

    @Override
    public Fragment createFragment() {
        return new RegisterFragment();
    }

    @Override
    public String getTabKey() {
        return "register";
    }
}
