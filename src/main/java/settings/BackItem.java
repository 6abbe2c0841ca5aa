/*
 * Back row: a tap triggers the activity's back handling, and attach registers a ToggleAction so
 * back first leaves the delete-confirm state.
 */
package settings;

import app.base2.BaseActivity;

import android.view.View;

public final class BackItem extends ClickableItem {

    @Override
    public final void onClick() {
        SettingsPresenter presenter = (SettingsPresenter) this.context;
        BaseActivity baseActivity = (BaseActivity) presenter.owner;
        baseActivity.onBackPressed();
    }

    @Override
    public final void attach(View view, SettingsPresenter presenter) {
        super.attach(view, presenter);
        ((BaseActivity) presenter.owner).addBackPressHandler(new ToggleAction(presenter));
    }
}
