/*
 * Base for settings rows with no model data; attach wires a ClickDispatcher to the row's view, and
 * onClick is an empty default.
 */
package settings;

import app.core.ViewUtils;
import app.ui.ClickDispatcher;
import presenter.PresenterGroup;

import android.view.View;

public class SettingItemBase extends PresenterGroup<SettingsPresenter, Void> {
    @Override
    public void attach(View view, SettingsPresenter presenter) {
        super.attach(view, presenter);
        ViewUtils.setClickListener(view, new ClickDispatcher(13, this), false);
    }

    public void onClick() {
    }
}
