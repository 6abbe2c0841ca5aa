/*
 * Send handler for the chat. It checks the quota, appends the user's message and a sending
 * placeholder to the fragment's list, posts the text to the chat API, and clears the input.
 * ChatSendConsumer handles the reply and CallbackDispatcher handles errors.
 */
package app.dalsania.chat;

import com.dream.architecture.rxjava.RxSchedulers;
import com.dream.architecture.rxjava.SubscriptionHolder;
import android.view.View;

import app.api.dalsania.DalsaNiaApi;
import app.chat.ChatAdapter;
import com.jalroto.jalroto.util.ToastUtil;
import app.inputcontent.CallbackDispatcher;
import app.net.RetrofitClient;
import room.message.ChatParamRequest;

import io.reactivex.rxjava3.disposables.Disposable;

public final class SendClickListener implements View.OnClickListener {
    public final DalsaNiaChatFragment fragment;

    public SendClickListener(DalsaNiaChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final DalsaNiaChatFragment chat = fragment;
        // getRemainingTurns returns 0 when roomHost is null, so this early return also guards the
        // roomHost dereference below. The input is left untouched.
        if (chat.getRemainingTurns() <= 0) {
            ToastUtil.showToast("剩余对话次数不足");
            return;
        }

        chat.sending = false;
        // false hides the send button and shows the stop button while the request runs.
        chat.setSendVisible(false);

        // Read before the input is cleared at the end. The send button is visible only when this
        // text is non-empty.
        String content = chat.inputEdit.getText().toString();

        ChatAdapter.RightMessageItem item = new ChatAdapter.RightMessageItem();
        item.content = content;
        item.time = DalsaNiaChatFragment.formatNowTime();
        chat.messages.add(item);

        // Placeholder that removeTypingIndicator removes later. The user's item is added first, so
        // it sits above the placeholder.
        ChatAdapter.SendingItem sending = new ChatAdapter.SendingItem();
        chat.messages.add(sending);

        chat.showMessages();
        chat.scrollToBottom();

        // Any earlier send still in flight is disposed, so only the newest request's result is
        // delivered.
        if (chat.sendSubscription != null) {
            chat.sendSubscription.dispose();
        }
        final SubscriptionHolder holder = new SubscriptionHolder();
        ChatParamRequest request = new ChatParamRequest();
        request.body.place_id = chat.roomHost.place_id;
        request.body.content = content;
        Disposable ref = RxSchedulers.ioToMain(RetrofitClient.create(DalsaNiaApi.class)
                .fetchRoomChat(request))
                .subscribe(new ChatSendConsumer(chat, 0), new CallbackDispatcher(3, chat));
        chat.sendSubscription = ref;
        holder.subscription = ref;

        // Clearing the text fires ChatInputWatcher, which hides the send button as the next line
        // also does.
        chat.inputEdit.setText("");
        chat.sendButton.setVisibility(View.GONE);
    }

}
