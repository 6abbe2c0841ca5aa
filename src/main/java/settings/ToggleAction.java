/*
 * Back-press handler for the settings screen that leaves the delete-confirm state rather than
 * exiting.
 */
package settings;

import action.ActionCallback;
import app.core.LoadingUtil;
import live.LiveValue2;

public final class ToggleAction implements ActionCallback {
    public final SettingsPresenter presenter;

    public ToggleAction(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final boolean handleBackPress() {
        SettingsPresenter presenter = this.presenter;
        LiveValue2<Boolean> checked = presenter.checkedState;
        LoadingUtil.check();
        // When TRUE it resets to FALSE and returns true to mark the press as handled; when FALSE
        // it returns false so other back handling can run.
        if ((Boolean) checked.value) {
            presenter.checkedState.setValue(Boolean.FALSE);
            return true;
        } else {
            return false;
        }
    }
}
