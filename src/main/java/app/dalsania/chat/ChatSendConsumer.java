/*
 * Applies the server's reply to a sent chat message. Kind 0 receives a DalsaNiaChat: it resets the
 * send UI, stamps the newest unconfirmed right-side row with the returned id, appends the reply as
 * a left-side row, charges usage by room and refreshes the remaining-turns text. Any other kind
 * receives a Throwable and shows its message as a toast, or a fixed fallback text when the message
 * is null or empty.
 */
package app.dalsania.chat;

import android.text.TextUtils;

import app.chat.ChatAdapter;
import com.jalroto.jalroto.util.ToastUtil;
import app.user.UserSessionManager;
import com.dream.feature.model.dalsania.DalsaNiaChat;
import lf.ThrowingConsumer;

public final class ChatSendConsumer implements ThrowingConsumer {
    public final int kind;
    public final DalsaNiaChatFragment fragment;

    public ChatSendConsumer(DalsaNiaChatFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void accept(Object t) {
        switch (kind) {
            default: {
                DalsaNiaChatFragment fragment = this.fragment;
                Throwable e = (Throwable) t;
                final String message = e == null || TextUtils.isEmpty(e.getMessage()) ? "删除失败" : e.getMessage();
                ToastUtil.show(message);
                return;
            }
            case 0: {
                DalsaNiaChatFragment fragment = this.fragment;
                DalsaNiaChat chat = (DalsaNiaChat) t;
                // RetryClickListener sets sending to true, so once it has run, a reply arriving
                // here is dropped before any row or usage change.
                if (fragment.sending) return;
                fragment.setSendVisible(true);
                fragment.removeTypingIndicator();

                // 找到最后一条未发送完成的消息，更新其 tag 为服务器返回的 id
                if (fragment.messages != null && !fragment.messages.isEmpty()) {
                    // Scans backwards so only the most recent right-side row with tag 0 gets the
                    // id; rows that already have an id keep it, and if no row has tag 0 nothing
                    // changes.
                    for (int i = fragment.messages.size() - 1; i >= 0; i--) {
                        ChatAdapter.ChatItem item = (ChatAdapter.ChatItem) fragment.messages.get(i);
                        if (item instanceof ChatAdapter.RightMessageItem) {
                            ChatAdapter.RightMessageItem r = (ChatAdapter.RightMessageItem) item;
                            if (r.tag == 0) {
                                r.tag = chat.id;
                                break;
                            }
                        }
                    }
                }

                ChatAdapter.LeftMessageItem left = new ChatAdapter.LeftMessageItem();
                left.contentType = chat.message_type;
                // As in the load path, type 1 is text and any other type treats the content as an
                // image URL.
                if (chat.message_type == 1) {
                    left.content = chat.message_content;
                } else {
                    left.imageUrl = chat.message_content;
                }
                left.time = chat.datetime;
                left.priority = chat.id;
                fragment.messages.add(left);

                // Usage is charged with true for two room names and with false for the third; any
                // other name, or a null roomHost, charges nothing.
                if (fragment.roomHost != null) {
                    if ("\u89e3\u68a6\u9986".equals(fragment.roomHost.place_name)) {
                        UserSessionManager.SingletonHolder.INSTANCE.decrementUsage(true);
                    } else if ("\u8865\u68a6\u9986".equals(fragment.roomHost.place_name)) {
                        UserSessionManager.SingletonHolder.INSTANCE.decrementUsage(true);
                    } else if ("\u7ed8\u68a6\u9986".equals(fragment.roomHost.place_name)) {
                        UserSessionManager.SingletonHolder.INSTANCE.decrementUsage(false);
                    }
                }
                // Read after the usage update, so the count shown is taken once that change has
                // been made.
                fragment.ownerTimesText.setText("剩余：" + fragment.getRemainingTurns());
                fragment.showMessages();
                return;
            }
        }
    }
}
