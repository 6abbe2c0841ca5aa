/*
 * The base presenter for a settings row. attach installs a ClickDispatcher built on this item as
 * the row view's click handler. Subclasses override performAction with the row's behaviour.
 */
package setting;

import app.core.ViewUtils;

import android.view.View;

import app.ui.ClickDispatcher;

import presenter.PresenterGroup;

public class SettingItemBase extends PresenterGroup<SettingHolder, Void> {
    @Override
    public void attach(View view, SettingHolder settingHolder) {
        super.attach(view, settingHolder);
        ViewUtils.setOnClick(view, new ClickDispatcher(11, this), false);
    }

    /**
     * 设置项的动作，默认为空，由子类覆写
     */
    public void performAction() {
    }
}
