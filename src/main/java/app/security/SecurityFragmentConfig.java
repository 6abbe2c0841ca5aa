package app.security;

import androidx.constraintlayout.motion.widget.e_2;

import presenter.PresenterGroup;
import presenter.PresenterScope;
import settings.SettingsRegistry;
import settings.SettingsPresenter;
import app.ui.fragment.BaseFragment;

public final class SecurityFragmentConfig extends e_2 {
    public SecurityFragmentConfig() {
        super(3);
    }

    @Override
    public final PresenterGroup<SettingsPresenter, Void> d() {
        return new SettingsRegistry();
    }

    @Override
    public final PresenterScope e(BaseFragment fragment) {
        return new SettingsPresenter(fragment);
    }
}
