/*
 * Hosts the register screen: it inflates fragment_register and gets its presenter group and
 * RegisterViewModel scope from RegisterFactory.
 */
package app.account.ui;

import presenter.ComponentFactory;
import app.register.RegisterViewModel;
import com.jalroto.jalroto.R;
import permission.PermissionFragment;

public class RegisterFragment extends PermissionFragment<RegisterViewModel, Void> {
    public final ComponentFactory createComponentFactory() {
        return new RegisterFactory();
    }

    public final int getContentViewLayoutId2() {
        return R.layout.fragment_register;
    }
}
