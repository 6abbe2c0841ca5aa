/*
 * Click handler that starts ToDreamerActivity from the host fragment's activity.
 */
package app.list;

import android.content.Intent;
import android.view.View;

import com.dream.vip.activity.ToDreamerActivity;

public final class ToDreamerClickListener implements View.OnClickListener {
    public final VipHostFragment host;

    public ToDreamerClickListener(VipHostFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        // The activity is started through the fragment's own startActivity rather than the
        // activity's.
        host.startActivity(new Intent(host.getActivity(), ToDreamerActivity.class));
    }
}
