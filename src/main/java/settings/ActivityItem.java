/*
 * Settings row that shows a subtitle and opens an activity when clicked. Subclasses supply the
 * subtitle text and the target class.
 */
package settings;

import app.base2.BaseActivity;
import app.dalsania.list.DispatchConsumer;

import android.content.Intent;
import android.view.View;

import com.dream.setting.common.widget.SettingItemView1;

public abstract class ActivityItem extends ClickableItem {

    @Override
    public final void onClick() {
        // The context must be a SettingsPresenter whose owner is a BaseActivity.
        SettingsPresenter presenter = (SettingsPresenter) this.context;
        BaseActivity activity = (BaseActivity) presenter.owner;
        // The result callback is set before the launch so the returning activity's result is
        // routed back to this item.
        activity.resultCallback = new DispatchConsumer(10, this);
        activity.launchIntent(new Intent(activity, getTargetActivity()));
    }

    @Override
    public void attach(View view, SettingsPresenter presenter) {
        super.attach(view, presenter);
        ((SettingItemView1) this.rootView).setText(getSubtitle());
    }

    /**
     * Read once per attach and written into the row's SettingItemView1.
     */
    public abstract String getSubtitle();

    public abstract Class<?> getTargetActivity();
}
