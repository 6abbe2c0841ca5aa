/*
 * Builds the register screen's parts: a RegisterBinders presenter group and a RegisterViewModel
 * scope tied to the fragment passed to createScope.
 */
package app.account.ui;

import presenter.ComponentFactory;
import app.register.RegisterBinders;
import app.register.RegisterViewModel;
import app.ui.fragment.BaseFragment;
import presenter.PresenterGroup;
import presenter.PresenterScope;

public final class RegisterFactory extends ComponentFactory {
    public RegisterFactory() {
        super(3);
    }

    public final PresenterGroup<RegisterViewModel, Void> createGroup() {
        return new RegisterBinders();
    }

    public final PresenterScope createScope(BaseFragment fragment) {
        // Each call makes a new RegisterViewModel for the given fragment.
        return new RegisterViewModel(fragment);
    }
}
