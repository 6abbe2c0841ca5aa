/*
 * Scope shared by every settings row; checkedState starts FALSE, which shows the main panel rather
 * than the deletion info.
 */
package settings;

import app.ui.fragment.BaseFragment;
import live.LiveValue2;
import presenter.PresenterScope;

public final class SettingsPresenter extends PresenterScope {
    public final LiveValue2<Boolean> checkedState = new LiveValue2<>(Boolean.FALSE);

    public SettingsPresenter(BaseFragment<?, ?> fragment) {
        super(fragment);
    }
}
