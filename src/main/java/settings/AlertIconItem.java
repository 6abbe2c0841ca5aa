/*
 * Tints the alert icon with the delete-alert color each time the row is attached.
 */
package settings;

import app.core.ResourceUtils;

import android.view.View;
import android.widget.ImageView;

import com.jalroto.jalroto.R;

/**
 * The drawable is set at attach, not at bind, so it does not change with the model.
 */
public final class AlertIconItem extends SettingItemBase {

    @Override
    public final void attach(View view, SettingsPresenter presenter) {
        super.attach(view, presenter);
        ((ImageView) this.rootView).setImageDrawable(
            ResourceUtils.getTintedDrawable(R.drawable.ic_alert_0, ResourceUtils.getColor(R.color.b_5_delete_alert_icon))
        );
    }
}
