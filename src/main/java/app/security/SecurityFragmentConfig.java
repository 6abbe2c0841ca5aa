/*
 * Component factory giving SecurityFragment a SettingsRegistry presenter group and a
 * SettingsPresenter scope built around the fragment; the base constructor gets 3.
 */
package app.security;

import presenter.ComponentFactory;

import presenter.PresenterGroup;
import presenter.PresenterScope;
import settings.SettingsRegistry;
import settings.SettingsPresenter;
import app.ui.fragment.BaseFragment;

public final class SecurityFragmentConfig extends ComponentFactory {
    public SecurityFragmentConfig() {
        super(3);
    }

    @Override
    public final PresenterGroup<SettingsPresenter, Void> createGroup() {
        return new SettingsRegistry();
    }

    @Override
    public final PresenterScope createScope(BaseFragment fragment) {
        return new SettingsPresenter(fragment);
    }
}
