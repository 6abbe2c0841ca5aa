/*
 * Marks the chat fragment as sending, removes the typing indicator and shows the send control; the
 * flag makes ChatSendConsumer ignore any later reply.
 */
package app.dalsania.chat;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final DalsaNiaChatFragment fragment;

    public RetryClickListener(DalsaNiaChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DalsaNiaChatFragment fragment = this.fragment;
        fragment.sending = true;
        fragment.removeTypingIndicator();
        this.fragment.setSendVisible(true);
    }
}
