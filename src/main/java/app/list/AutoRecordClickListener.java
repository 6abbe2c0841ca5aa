/*
 * Click listener that switches a VipRecordFragment to the tab whose list is autoRecordList by
 * calling showTab(true).
 */
package app.list;

import android.view.View;

public final class AutoRecordClickListener implements View.OnClickListener {
    public final VipRecordFragment fragment;

    public AutoRecordClickListener(VipRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showTab(true);
    }
}
