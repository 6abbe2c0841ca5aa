/*
 * Header click handler that reads the adapter's searchHost at click time and, if one is set,
 * switches its fragment into search mode; with none set the click does nothing.
 */
package ui.nation;

import android.view.View;

import app.account.ui.NationGroupListener;
import app.account.ui.NationSelectFragment;

public final class ShowSearchClickListener implements View.OnClickListener
{
    public final NationAdapter adapter;

    public ShowSearchClickListener(NationAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v)
    {
        NationAdapter.SearchHost hostRaw = adapter.searchHost;
        if (hostRaw != null)
        {
            // The host must be a NationGroupListener, and its fragment is used without a null
            // check.
            NationGroupListener host = (NationGroupListener) hostRaw;
            NationSelectFragment fragment = host.fragment;
            fragment.setSearchMode(true);
        }
    }
}
