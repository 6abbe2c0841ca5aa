/*
 * Deletion-info view that is visible only while checkedState is TRUE, the mirror of
 * ContentPanelItem. bindModel sets the starting state, and attach registers a TextBindAction
 * listener on checkedState for this view.
 */
package settings;

import app.capture2.TextBindAction;
import app.core.LoadingUtil;
import app.core.ViewUtils;
import live.LiveValue2;

import android.view.View;

public final class DeleteInfoItem extends SettingItemBase {

    @Override
    public final void attach(View view, SettingsPresenter presenter) {
        super.attach(view, presenter);
        presenter.checkedState.listeners.add(new TextBindAction(view, 3));
    }

    @Override
    public final void bindModel(Void obj) {
        super.bindModel(obj);
        View view = this.rootView;
        LiveValue2<Boolean> checked = ((SettingsPresenter) this.context).checkedState;
        LoadingUtil.check();
        // TRUE shows this view, so it and the content panel are never visible together.
        ViewUtils.setVisible(view, (Boolean) checked.value);
    }
}
