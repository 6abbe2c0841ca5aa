/*
 * Kinds are the reverse of the sibling consumers: kind 0 shows a failure toast, while any other
 * kind appends a later page to items and refreshes the whole adapter.
 */
package app.list;

import com.jalroto.jalroto.util.ToastUtil;
import app.dream.model.DreamInfo;
import lf.ThrowingConsumer;

import java.util.List;

public final class ListLoadConsumer implements ThrowingConsumer {
    public final RecycleListFragment owner;
    public final int kind;

    public ListLoadConsumer(RecycleListFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void accept(Object item) {
        switch (this.kind) {
            case 0: {
                ToastUtil.show("请求失败");
                break;
            }
            default: {
                RecycleListFragment owner = this.owner;
                List<DreamInfo> dreamList = (List<DreamInfo>) item;
                if (dreamList != null) {
                    owner.items.addAll(dreamList);
                    // In the shown calls, loadPage is reached only after ListInitConsumer has
                    // installed a non-null adapter.
                    owner.adapter.notifyDataSetChanged();
                }
                // Same chaining rule as the first page: with pageSize 50, page goes 1, 51, 101 and
                // stops at the first page shorter than 50.
                if (dreamList != null && dreamList.size() >= owner.pageSize) {
                    owner.page += owner.pageSize;
                    owner.loadPage();
                }
                break;
            }
        }
    }
}
