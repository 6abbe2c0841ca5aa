/*
 * Shows a bottom action sheet with a single delete item when a draft row is long-pressed. The
 * item's ListenerHandler is built with code 5 and the holder that created this listener, so the
 * chosen action can reach that holder.
 */
package app.draft.ui;

import android.view.View;

import app.base2.BaseActivity;
import app.bottomsheet.ActionSheet;
import app.core.ResourceUtils;
import app.handler.ListenerHandler;

import com.jalroto.jalroto.R;

import java.util.ArrayList;

public final class DeleteLongClickListener implements View.OnLongClickListener {
    public final DraftLongClickHolder holder;

    public DeleteLongClickListener(DraftLongClickHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        // 底部出现
        ArrayList<ActionSheet.Item> items = new ArrayList<>();
        ActionSheet.Item deleteItem = new ActionSheet.Item(ResourceUtils.getString(R.string.delete_0), true, new ListenerHandler(5, holder), 0);
        items.add(deleteItem);
        ActionSheet bottomSheetMenu = new ActionSheet();
        bottomSheetMenu.setItems(items);
        // The holder's context is cast to DraftViewHolder, so this works only for holders attached
        // through that context; its activity hosts the sheet.
        BaseActivity activity = (BaseActivity) ((DraftViewHolder) holder.context).activity;
        bottomSheetMenu.show(activity);
        // Returning true consumes the long press.
        return true;
    }
}
