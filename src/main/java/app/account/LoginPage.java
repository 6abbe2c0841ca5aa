/*
 * Login form page with tab key "login" and state forms.login. It registers the back-press guard
 * and makes login the active form.
 */
package app.account;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.account.ui.LoginFragment;
import app.base2.BaseActivity;
import app.state.ContentState;

/**
 * 登录表单
 */
public final class LoginPage extends AccountPageBase {

    @Override
    public void attach(View root, AccountPagerState context) {
        super.attach(root, context);
        BaseActivity owner = (BaseActivity) context.owner;
        // Kind 0 routes back presses to the branch that restores the login form.
        owner.addBackPressHandler(new AccountActionGuard(0, this));
    }

    @Override
    public ContentState getLoadState() {
        return context.forms.login;
    }

    @Override
    public void bindModel(Void model) {
        super.bindModel(model);
        // Runs after the base class has attached the form listeners, so activating the state
        // reaches them.
        getLoadState().activate();
    }

    @Override
    public Fragment createFragment() {
        return new LoginFragment();
    }

    @Override
    public String getTabKey() {
        return "login";
    }
}
