/*
 * Hosts the login container screen: it inflates fragment_login_container and gets its presenter
 * group and AccountPagerState scope from a new LoginContainerFactory.
 */
package app.account.ui;

import presenter.ComponentFactory;
import app.account.AccountPagerState;
import com.jalroto.jalroto.R;
import permission.PermissionFragment;

public class LoginContainerFragment extends PermissionFragment<AccountPagerState, Void> {
   public final ComponentFactory createComponentFactory() {
      return new LoginContainerFactory();
   }

   public final int getContentViewLayoutId2() {
      return R.layout.fragment_login_container;
   }
}
