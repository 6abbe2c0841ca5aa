/*
 * Hosts the reset-password screen: it inflates fragment_reset_password and gets its presenter
 * group and ResetPasswordViewModel scope from ResetPasswordFactory.
 */
package app.account.ui;

import presenter.ComponentFactory;
import app.resetpassword.ResetPasswordViewModel;
import com.jalroto.jalroto.R;
import permission.PermissionFragment;

public class ResetPasswordFragment extends PermissionFragment<ResetPasswordViewModel, Void> {
    public final ComponentFactory createComponentFactory() {
        return new ResetPasswordFactory();
    }

    public final int getContentViewLayoutId2() {
        return R.layout.fragment_reset_password;
    }
}
