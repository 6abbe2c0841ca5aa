/*
 * Fragment that shows the fragment_security layout; its presenter group and SettingsPresenter
 * scope come from SecurityFragmentConfig.
 */
package app.security;

import presenter.ComponentFactory;

import settings.SettingsPresenter;
import permission.PermissionFragment;

import com.jalroto.jalroto.R;

public class SecurityFragment extends PermissionFragment<SettingsPresenter, Void> {

    @Override
    public final int getContentViewLayoutId() {
        return R.layout.fragment_security;
    }

    @Override
    public final ComponentFactory createComponentFactory() {
        return new SecurityFragmentConfig();
    }
}
