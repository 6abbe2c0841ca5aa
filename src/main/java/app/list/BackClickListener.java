/*
 * Click handler that closes the VIP host fragment's activity when the back control is tapped.
 */
package app.list;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final VipHostFragment host;

    public BackClickListener(VipHostFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        host.getActivity().finish();
    }
}
