/*
 * Handles a long click on an incoming text message. It stores the item on the adapter's shared
 * popup, positions it relative to the anchor with top-right gravity and shows it against the row's
 * container. Returning true consumes the event, so no ordinary click follows.
 */
package app.chat;

import android.view.View;
import android.widget.RelativeLayout;

import com.dream.dalsania.view.LongClickPopWindow;

import razerdp.basepopup.BasePopupWindow;

public final class LeftMessageLongClick implements View.OnLongClickListener {
    public final ChatAdapter adapter;
    public final ChatAdapter.LeftMessageHolder holder;
    public final ChatAdapter.LeftMessageItem item;

    public LeftMessageLongClick(ChatAdapter chatAdapter, ChatAdapter.LeftMessageHolder leftMessageHolder, ChatAdapter.LeftMessageItem leftMessageItem) {
        this.adapter = chatAdapter;
        this.holder = leftMessageHolder;
        this.item = leftMessageItem;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        LongClickPopWindow longClickPopWindow = this.adapter.popupWindow;
        RelativeLayout relativeLayout = this.holder.container;
        ChatAdapter.LeftMessageItem leftMessageItem = this.item;
        // The shared popup is overwritten on every long click, so this assignment decides which
        // item copy or delete will act on.
        longClickPopWindow.message = leftMessageItem;
        longClickPopWindow.c.q = BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE;
        longClickPopWindow.c.r = BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR;
        // Gravity.TOP | Gravity.RIGHT
        longClickPopWindow.c.s = 53;
        // The anchor is the row container, matching the incoming-image handler.
        longClickPopWindow.showPopupWindow(relativeLayout);
        return true;
    }
}
