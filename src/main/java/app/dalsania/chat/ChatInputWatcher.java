/*
 * Text watcher on the chat input that shows the send button while the input holds any text and
 * hides it with GONE when the input is empty.
 */
package app.dalsania.chat;

import android.text.TextUtils;
import android.view.View;

import textwatch.EmptyTextWatcher;

public final class ChatInputWatcher extends EmptyTextWatcher {
    public final DalsaNiaChatFragment fragment;

    public ChatInputWatcher(DalsaNiaChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.sendButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }

}
