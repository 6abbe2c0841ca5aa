package app.account.ui;

import androidx.constraintlayout.motion.widget.e_2;
import app.account.AccountPagerState;
import com.jalroto.jalroto.R;
import permission.PermissionFragment;

/**
 * Login container screen, built through LoginContainerFactory, that inflates
 * fragment_login_container.
 */
public class LoginContainerFragment extends PermissionFragment<AccountPagerState, Void> {
   public final e_2 createMotionHelper() {
      return new LoginContainerFactory();
   }

   public final int getContentViewLayoutId2() {
      return R.layout.fragment_login_container;
   }
}
