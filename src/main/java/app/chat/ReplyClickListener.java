/*
 * Handles a tap on an incoming image. It runs only when the adapter has an itemClickListener. It
 * opens that listener's chat fragment preview pane for the image URL and then hides the soft
 * keyboard.
 */
package app.chat;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.dalsania.chat.DalsaNiaChatFragment;

import com.bumptech.glide.Glide;

import app.core.AppState;

public final class ReplyClickListener implements View.OnClickListener {
    public final ChatAdapter adapter;
    public final ChatAdapter.LeftMessageItem item;

    public ReplyClickListener(ChatAdapter chatAdapter, ChatAdapter.LeftMessageItem leftMessageItem) {
        this.adapter = chatAdapter;
        this.item = leftMessageItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.adapter.itemClickListener != null) {
            ChatAdapter.ChatActionListener listener = this.adapter.itemClickListener;
            // The URL is read from the item captured at bind time, so the tap previews the image
            // this row showed when bound.
            String str = this.item.imageUrl;
            // The listener must be a DalsaNiaAdapterCallback; any other implementation throws
            // ClassCastException here.
            DalsaNiaChatFragment dalsaNiaChatFragment = ((DalsaNiaChatFragment.DalsaNiaAdapterCallback) listener).fragment;
            // The path is stored on the fragment alongside showing it, so the fragment knows which
            // image the preview holds.
            dalsaNiaChatFragment.previewPath = str;
            // 0 is View.VISIBLE, which reveals the preview pane before the image load starts.
            dalsaNiaChatFragment.previewLayout.setVisibility(0);
            Glide.with(dalsaNiaChatFragment.previewImage).load(str).into(dalsaNiaChatFragment.previewImage);
            // The keyboard is hidden using the preview image's window token through the
            // application's input method service. Any failure is ignored because the preview is
            // already showing.
            try {
                ((InputMethodManager) AppState.application.getSystemService("input_method")).hideSoftInputFromWindow(dalsaNiaChatFragment.previewImage.getWindowToken(), 0);
            } catch (Exception unused) {
            }
        }
    }
}
