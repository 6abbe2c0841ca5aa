/*
 * Kind 0 handles a successful delete for RecycleListFragment by removing the selected record from
 * the list; any other kind shows a failure toast.
 */
package app.list;

import com.jalroto.jalroto.util.ToastUtil;
import app.dream.model.DreamInfo;
import lf.ThrowingConsumer;

public final class ListItemConsumer implements ThrowingConsumer {
    public final RecycleListFragment owner;
    public final int kind;

    public ListItemConsumer(RecycleListFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void accept(Object item) {
        switch (this.kind) {
            case 0: {
                RecycleListFragment owner = this.owner;
                if (owner.selectedItem != null && owner.items != null && !owner.items.isEmpty()) {
                    // Linear scan by dreamId that skips null entries. Only the first match is
                    // removed, and notifyItemRemoved gets that same index. If nothing matches,
                    // items and the adapter stay unchanged.
                    for (int i = 0; i < owner.items.size(); i++) {
                        DreamInfo dreamInfo = owner.items.get(i);
                        if (dreamInfo != null && dreamInfo.dreamId == owner.selectedItem.dreamId) {
                            owner.items.remove(i);
                            owner.adapter.notifyItemRemoved(i);
                            break;
                        }
                    }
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
