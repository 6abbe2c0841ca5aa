/*
 * Handles a long click on an outgoing text message. It stores the item on the adapter's shared
 * popup, sets anchor-relative positioning with top-left gravity and shows it against the text
 * view, not a row container. Unlike the incoming-row handlers, it reports the event as not
 * consumed.
 */
package app.chat;

import android.view.View;
import android.widget.TextView;

import com.dream.dalsania.view.LongClickPopWindow;

import razerdp.basepopup.BasePopupWindow;

public final class RightMessageLongClick implements View.OnLongClickListener {
    public final ChatAdapter adapter;
    public final ChatAdapter.RightMessageHolder holder;
    public final ChatAdapter.RightMessageItem item;

    public RightMessageLongClick(ChatAdapter chatAdapter, ChatAdapter.RightMessageHolder rightMessageHolder, ChatAdapter.RightMessageItem rightMessageItem) {
        this.adapter = chatAdapter;
        this.holder = rightMessageHolder;
        this.item = rightMessageItem;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        LongClickPopWindow longClickPopWindow = this.adapter.popupWindow;
        TextView textView = this.holder.contentView;
        ChatAdapter.RightMessageItem rightMessageItem = this.item;
        // Setting message first makes the popup's actions target this outgoing item.
        longClickPopWindow.message = rightMessageItem;
        longClickPopWindow.c.q = BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE;
        longClickPopWindow.c.r = BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR;
        // Gravity.TOP | Gravity.LEFT
        longClickPopWindow.c.s = 51;
        longClickPopWindow.showPopupWindow(textView);
        // Returning false leaves the long click unconsumed, so the view's own handling of the
        // gesture may still run.
        return false;
    }
}
