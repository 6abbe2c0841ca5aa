/*
 * A presenter scope for the settings fragment; the setting actions cast its owner to BaseActivity.
 */
package setting;

import app.ui.fragment.BaseFragment;

import presenter.PresenterScope;

/**
 * 设置页面各设置项共用的上下文
 */
public final class SettingHolder extends PresenterScope {
    public SettingHolder(BaseFragment<?, ?> baseFragment) {
        super(baseFragment);
    }
}
