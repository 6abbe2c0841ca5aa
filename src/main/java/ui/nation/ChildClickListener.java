/*
 * Click handler for one child row: if the adapter has a host, it finishes the host fragment's
 * activity with RESULT_OK and the item's code under KEY_RESULT. The host is read at click time, so
 * setting it after binding still takes effect.
 */
package ui.nation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.account.ui.NationSelectedListener;

public final class ChildClickListener implements View.OnClickListener
{
    public final ChildAdapter host;
    public final NationAdapter.ChildItem item;

    public ChildClickListener(ChildAdapter host, NationAdapter.ChildItem item)
    {
        this.host = host;
        this.item = item;
    }

    @Override
    public final void onClick(View v)
    {
        ChildAdapter.ChildHost hostRaw = host.host;
        // With no host the click is ignored.
        if (hostRaw != null)
        {
            NationSelectedListener listener = (NationSelectedListener) hostRaw;
            Fragment fragment = listener.fragment;
            String code = item.code;
            Activity activity = fragment.getActivity();
            // getActivity returns null when the fragment is detached; then no result is set.
            if (activity != null)
            {
                Intent intent = new Intent();
                intent.putExtra("KEY_RESULT", code);
                // The result is set before finish so the calling activity receives it.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }
    }
}
