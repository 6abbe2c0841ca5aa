/*
 * Handles the first page for RecycleListFragment. Kind 0 appends the results to items and installs
 * a new DreamRecordAdapter that uses the fragment's adapterListener. Any other kind only shows a
 * failure toast.
 */
package app.list;

import com.jalroto.jalroto.util.ToastUtil;
import app.dream.model.DreamInfo;
import lf.ThrowingConsumer;

import java.util.List;

import app.vip.ui.DreamRecordAdapter;

public final class ListInitConsumer implements ThrowingConsumer {
    public final RecycleListFragment owner;
    public final int kind;

    public ListInitConsumer(RecycleListFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void accept(Object item) {
        switch (this.kind) {
            case 0: {
                RecycleListFragment owner = this.owner;
                List<DreamInfo> dreamList = (List<DreamInfo>) item;
                if (dreamList != null) {
                    owner.items.addAll(dreamList);
                    owner.adapter = new DreamRecordAdapter(owner.items);
                    owner.adapter.listener = owner.adapterListener;
                    owner.recycleView.setAdapter(owner.adapter);
                }
                // A full page means more may follow. For example, 50 results with pageSize 50 move
                // page from 1 to 51 and call loadPage. A shorter or null result ends paging.
                if (dreamList != null && dreamList.size() >= owner.pageSize) {
                    owner.page += owner.pageSize;
                    owner.loadPage();
                }
                break;
            }
            default: {
                ToastUtil.show("请求失败");
                break;
            }
        }
    }
}
