/*
 * Click handler for a child row of NationAdapter that finishes the host fragment's activity with
 * RESULT_OK, putting the item's code under the KEY_RESULT extra. The host is read from the adapter
 * at click time and must be a NationItemListener.
 */
package ui.nation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.account.ui.NationItemListener;

public final class SelectResultClickListener implements View.OnClickListener
{
    public final NationAdapter adapter;
    public final NationAdapter.ChildItem item;

    public SelectResultClickListener(NationAdapter adapter, NationAdapter.ChildItem item)
    {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v)
    {
        NationAdapter.FragmentHost hostRaw = adapter.host;
        // Without a host the click does nothing.
        if (hostRaw != null)
        {
            NationItemListener host = (NationItemListener) hostRaw;
            Fragment fragment = host.fragment;
            String code = item.code;
            Activity activity = fragment.getActivity();
            // A detached fragment has no activity, so no result is set.
            if (activity != null)
            {
                Intent intent = new Intent();
                intent.putExtra("KEY_RESULT", code);
                // The result is set before finish so the caller receives it.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }
    }
}
