/*
 * Click listener that switches a VipRecordFragment to the tab whose list is historyList by calling
 * showTab(false).
 */
package app.list;

import android.view.View;

public final class HistoryClickListener implements View.OnClickListener {
    public final VipRecordFragment fragment;

    public HistoryClickListener(VipRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showTab(false);
    }
}
