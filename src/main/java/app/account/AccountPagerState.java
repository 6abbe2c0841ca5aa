/*
 * Scope shared by the account pages. It captures the owner fragment's child FragmentManager at
 * construction and holds one LoginFormState containing the four form states.
 */
package app.account;

import androidx.fragment.app.FragmentManager;

import app.account.form.LoginFormState;
import app.ui.fragment.BaseFragment;

import presenter.PresenterScope;

public final class AccountPagerState extends PresenterScope {
    public final FragmentManager childFragmentManager;
    public final LoginFormState forms = new LoginFormState();

    public AccountPagerState(BaseFragment<?, ?> owner) {
        super(owner);
        childFragmentManager = owner.getChildFragmentManager();
    }
}
