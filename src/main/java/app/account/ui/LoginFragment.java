/*
 * Hosts the login screen: it inflates fragment_login and gets its presenter group and
 * LoginViewModel scope from LoginFactory.
 */
package app.account.ui;

import presenter.ComponentFactory;
import com.jalroto.jalroto.R;
import login.LoginViewModel;
import permission.PermissionFragment;

public class LoginFragment extends PermissionFragment<LoginViewModel, Void> {
   public final ComponentFactory createComponentFactory() {
      return new LoginFactory();
   }

   public final int getContentViewLayoutId2() {
      return R.layout.fragment_login;
   }
}
