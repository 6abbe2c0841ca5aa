/*
 * Builds the login screen's parts: a LoginBinders presenter group and a LoginViewModel scope tied
 * to the fragment passed to createScope.
 */
package app.account.ui;

import presenter.ComponentFactory;
import app.ui.fragment.BaseFragment;
import login.LoginBinders;
import login.LoginViewModel;
import presenter.PresenterGroup;
import presenter.PresenterScope;

public final class LoginFactory extends ComponentFactory {
   public LoginFactory() {
      super(3);
   }

   public final PresenterGroup<LoginViewModel, Void> createGroup() {
      return new LoginBinders();
   }

   public final PresenterScope createScope(BaseFragment fragment) {
      // Each call makes a new LoginViewModel for the given fragment.
      return new LoginViewModel(fragment);
   }
}
