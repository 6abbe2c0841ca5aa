/*
 * List configuration for the draft box. It inflates item_draft rows, builds a DraftViewHolder from
 * the fragment and RecyclerView, and binds rows through DraftItemHolder of kind 1. addRecord puts
 * a newly saved CacheRecord at position 0.
 */
package app.draft;

import androidx.recyclerview.widget.RecyclerView;

import com.jalroto.jalroto.R;

import app.ui.fragment.BaseFragment;
import app.cache.CacheRecord;
import app.dalsania.list.BaseListAdapter;
import app.dalsania.list.PresenterContext;
import app.dalsania.list.PresenterListAdapter;
import app.draft.ui.DraftItemHolder;
import app.draft.ui.DraftViewHolder;

/**
 * 我的梦境草稿箱
 */
public final class DraftListConfig extends BaseListAdapter {

    public DraftListConfig() {
        super(false);
    }

    @Override
    public int getDataItemLayoutId2() {
        return R.layout.item_draft;
    }

    @Override
    public PresenterContext onCreatePresenterContext2(BaseFragment page, RecyclerView configuredView) {
        return new DraftViewHolder(page, configuredView);
    }

    @Override
    public PresenterListAdapter<DraftViewHolder, CacheRecord> onCreatePresenter2() {
        // A new presenter is created on each call.
        return new DraftItemHolder(1);
    }

    /** A draft saved while the list shows goes first, as the list is newest first. */
    public final void addRecord(CacheRecord record) {
        addItem(0, record);
    }
}
