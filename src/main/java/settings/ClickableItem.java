/*
 * Settings row that also installs an OnClickDispatcher at attach; its onClick does nothing until a
 * subclass overrides it.
 */
package settings;

import app.core.ViewUtils;
import app.ui.action.OnClickDispatcher;

import android.view.View;

public class ClickableItem extends SettingItemBase {
    @Override
    public void attach(View view, SettingsPresenter presenter) {
        super.attach(view, presenter);
        // Registered after the base class's click dispatcher, on the same view.
        ViewUtils.setClickListener(view, new OnClickDispatcher(22, this), false);
    }

    @Override
    public void onClick() {
    }
}
