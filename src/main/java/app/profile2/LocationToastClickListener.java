/*
 * Shows the fixed location_toast_0 message on every click, whatever view was clicked.
 */
package app.profile2;

import com.jalroto.jalroto.util.ToastUtil;

import android.view.View;

import com.jalroto.jalroto.R;

public final class LocationToastClickListener implements View.OnClickListener {
    public LocationToastClickListener() {
        super();
    }

    @Override
    public final void onClick(View v) {
        ToastUtil.show(R.string.location_toast_0);
    }

}
