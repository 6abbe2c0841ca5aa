/*
 * Receives each loaded page for a RecyclerListFragment, appends its items to the adapter and
 * switches the status row to the no-more state when the page reports no more data.
 */
package app.dalsania.list;

import lf.ThrowingConsumer;

public final class LoadResultConsumer implements BaseListAdapter.ResultCallback, ThrowingConsumer {

    public final RecyclerListFragment owner;

    public LoadResultConsumer(RecyclerListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object v) {
        RecyclerListFragment owner = this.owner;
        PageResult result = (PageResult) v;
        owner.adapter.addItems(result.items);
        owner.adapter.setFooterVisible(result.noMore);
    }
}
