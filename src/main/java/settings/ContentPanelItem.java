/*
 * Main settings panel that is visible only while checkedState is FALSE. bindModel sets the
 * starting visibility, and attach registers an AlphaAction listener on checkedState for this view.
 */
package settings;

import app.capture2.AlphaAction;
import app.core.LoadingUtil;
import app.core.ViewUtils;
import live.LiveValue2;

import android.view.View;

public final class ContentPanelItem extends SettingItemBase {

    @Override
    public final void attach(View view, SettingsPresenter presenter) {
        super.attach(view, presenter);
        presenter.checkedState.listeners.add(new AlphaAction(view, 1));
    }

    @Override
    public final void bindModel(Void obj) {
        super.bindModel(obj);
        View view = this.rootView;
        LiveValue2<Boolean> checked = ((SettingsPresenter) this.context).checkedState;
        LoadingUtil.check();
        // Inverted: FALSE shows the panel and TRUE hides it, the opposite of DeleteInfoItem.
        ViewUtils.setVisible(view, !(Boolean) checked.value);
    }
}
