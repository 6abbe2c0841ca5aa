/*
 * Builds the reset-password screen's parts: a ResetPasswordBinder presenter group and a
 * ResetPasswordViewModel scope tied to the fragment passed to createScope.
 */
package app.account.ui;

import presenter.ComponentFactory;
import app.resetpassword.ResetPasswordBinder;
import app.resetpassword.ResetPasswordViewModel;
import app.ui.fragment.BaseFragment;
import presenter.PresenterGroup;
import presenter.PresenterScope;

public final class ResetPasswordFactory extends ComponentFactory {
    public ResetPasswordFactory() {
        super(3);
    }

    public final PresenterGroup<ResetPasswordViewModel, Void> createGroup() {
        return new ResetPasswordBinder();
    }

    public final PresenterScope createScope(BaseFragment fragment) {
        // Each call makes a new ResetPasswordViewModel for the given fragment.
        return new ResetPasswordViewModel(fragment);
    }
}
