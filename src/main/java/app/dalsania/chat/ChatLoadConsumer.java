/*
 * Turns a loaded page of chat messages into adapter rows for the chat fragment and decides whether
 * to request the next page. The constructor's kind selects the behaviour: 0 handles a message
 * list, and any other value receives a Throwable and returns without touching the fragment. On
 * success it clears the fragment's shared messages list, adds an optional header row and one row
 * per message, and installs a fresh adapter on messageList. It then either advances startIndex and
 * calls loadMessages again, or scrolls to the bottom.
 */
package app.dalsania.chat;

import app.chat.ChatAdapter;
import com.dream.feature.model.dalsania.DalsaNiaMsg;
import com.jalroto.jalroto.R;
import lf.ThrowingConsumer;

import java.util.List;

public final class ChatLoadConsumer implements ThrowingConsumer {
    public final int kind;
    public final DalsaNiaChatFragment fragment;

    public ChatLoadConsumer(DalsaNiaChatFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void accept(Object t) {
        switch (kind) {
            default: {
                DalsaNiaChatFragment fragment = this.fragment;
                Throwable e = (Throwable) t;
                return;
            }
            case 0: {
                DalsaNiaChatFragment fragment = this.fragment;
                List<DalsaNiaMsg> messages = (List<DalsaNiaMsg>) t;
                // Each call rebuilds the row list from scratch, so the rows shown are the header
                // plus this call's messages only.
                fragment.messages.clear();

                // 添加头部
                if (fragment.roomHost != null) {
                    ChatAdapter.HeaderItem header = new ChatAdapter.HeaderItem();
                    header.time = DalsaNiaChatFragment.formatNowTime();
                    fragment.getRemainingTurns();
                    String content = fragment.roomHost.place_avatar;
                    String description = fragment.getString(R.string.content_analyze);
                    // The header text defaults to the analyze string and is swapped only when
                    // place_name equals one of the two constants below; any other name, including
                    // null, keeps the default.
                    if ("\u8865\u68a6\u9986".equals(fragment.roomHost.place_name)) {
                        description = fragment.getString(R.string.content_patch);
                    } else if ("\u7ed8\u68a6\u9986".equals(fragment.roomHost.place_name)) {
                        description = fragment.getString(R.string.content_draw);
                    }
                    header.content = description;
                    fragment.messages.add(header);
                }

                if (messages != null && !messages.isEmpty()) {
                    for (DalsaNiaMsg msg : messages) {
                        if (msg == null) continue;
                        // message_from 1 becomes a right-side row whose tag holds the server id;
                        // ChatSendConsumer treats a right-side row with tag 0 as not yet
                        // confirmed, so loaded rows are never picked by it unless their id is 0.
                        if (msg.message_from == 1) {
                            ChatAdapter.RightMessageItem right = new ChatAdapter.RightMessageItem();
                            right.content = msg.message_content;
                            right.time = msg.datetime;
                            right.tag = msg.id;
                            fragment.messages.add(right);
                        } else {
                            ChatAdapter.LeftMessageItem left = new ChatAdapter.LeftMessageItem();
                            left.contentType = msg.message_type;
                            // message_type 1 means text; any other type puts message_content into
                            // imageUrl instead.
                            if (msg.message_type == 1) {
                                left.content = msg.message_content;
                            } else {
                                left.imageUrl = msg.message_content;
                            }
                            left.time = msg.datetime;
                            left.priority = msg.id;
                            fragment.messages.add(left);
                        }
                    }
                }

                fragment.adapter = new ChatAdapter(fragment.getActivity(), fragment.messages);
                fragment.adapter.itemClickListener = fragment.adapterListener;
                fragment.messageList.setAdapter(fragment.adapter);

                // A full page means more may follow: with pageSize 20, a list of 20 moves
                // startIndex from 0 to 20 and loads again, while a list of 7 or null ends paging
                // and scrolls down.
                if (messages != null && messages.size() >= fragment.pageSize) {
                    fragment.startIndex += fragment.pageSize;
                    fragment.loadMessages();
                } else {
                    fragment.scrollToBottom();
                }
                return;
            }
        }
    }
}
