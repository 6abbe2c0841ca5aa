/*
 * Handles a long click on an incoming image. It stores the item on the adapter's shared popup and
 * sets the popup to align to the anchor's side and position relative to it, with top-right
 * gravity. The popup is then shown against the row's container. Returning true consumes the long
 * click.
 */
package app.chat;

import android.view.View;
import android.widget.RelativeLayout;

import com.dream.dalsania.view.LongClickPopWindow;

import razerdp.basepopup.BasePopupWindow;

public final class LeftImageLongClick implements View.OnLongClickListener {
    public final ChatAdapter adapter;
    public final ChatAdapter.LeftMessageHolder holder;
    public final ChatAdapter.LeftMessageItem item;

    public LeftImageLongClick(ChatAdapter chatAdapter, ChatAdapter.LeftMessageHolder leftMessageHolder, ChatAdapter.LeftMessageItem leftMessageItem) {
        this.adapter = chatAdapter;
        this.holder = leftMessageHolder;
        this.item = leftMessageItem;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        LongClickPopWindow longClickPopWindow = this.adapter.popupWindow;
        RelativeLayout relativeLayout = this.holder.container;
        ChatAdapter.LeftMessageItem leftMessageItem = this.item;
        // This is set before showing so the popup's actions apply to this item, not to the row
        // pressed last.
        longClickPopWindow.message = leftMessageItem;
        longClickPopWindow.c.q = BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE;
        longClickPopWindow.c.r = BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR;
        // Gravity.TOP | Gravity.RIGHT
        longClickPopWindow.c.s = 53;
        // The anchor is the whole row container rather than the image view itself.
        longClickPopWindow.showPopupWindow(relativeLayout);
        return true;
    }
}
