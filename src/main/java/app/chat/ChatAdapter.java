/*
 * RecyclerView adapter over a list of chat items, where each item reports a view type from 1 to 4:
 * header, incoming message, outgoing message or sending indicator. onCreateViewHolder and
 * onBindViewHolder switch on that same number to choose the layout, the holder class and the
 * binding. Long clicks on message rows open one shared LongClickPopWindow anchored to the pressed
 * view, with the pressed item stored on it. The popup's actions reach back to the adapter through
 * ChatAdapterListener. Tapping an incoming image hands its URL to itemClickListener for a preview.
 * The item list is kept by reference, so later changes to that list show up in the next count and
 * bind.
 */
package app.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dream.dalsania.view.LongClickPopWindow;
import com.jalroto.jalroto.R;

import com.jalroto.jalroto.util.ToastUtil;
import app.core.ViewClickHelper;

import java.util.ArrayList;
import java.util.List;

public final class ChatAdapter extends RecyclerView.Adapter {
    /**
     * copyText uses this context to reach the clipboard service.
     */
    public Context context;
    public List<ChatItem> items;
    /**
     * This may stay null, in which case ReplyClickListener ignores taps on images.
     */
    public ChatActionListener itemClickListener;
    public LongClickPopWindow.OnActionListener popupListener = new ChatAdapterListener(this);
    /**
     * All rows share this one popup. Each long click overwrites its message and gravity before
     * showing it.
     */
    public LongClickPopWindow popupWindow;

    public interface ChatActionListener {
    }

    public ChatAdapter(FragmentActivity activity, ArrayList<ChatItem> arrayList) {
        new ArrayList<>();
        this.context = activity;
        this.items = arrayList;
        this.popupWindow = new LongClickPopWindow(activity);
        this.popupWindow.listener = this.popupListener;
    }

    @Override
    public final int getItemViewType(int position) {
        // The value returned here is what onCreateViewHolder receives as viewType, so each
        // ChatItem subclass's number must match a case there.
        return this.items.get(position).getItemType();
    }

    public static abstract class ChatItem {
        public abstract int getItemType();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public static final class HeaderItem extends ChatItem {
        public String content;
        public String time;

        @Override // app.chat.ChatAdapter.ChatItem
        public final int getItemType() {
            return 1;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Every holder built in onCreateViewHolder extends MessageHolder, so this single cast
        // holds for types 1 to 4.
        MessageHolder messageHolder = (MessageHolder) viewHolder;
        ChatItem chatItem = this.items.get(position);
        // The type decides which item and holder casts below are valid. Because both come from the
        // same position's type, a type 2 item is always bound to a LeftMessageHolder.
        switch (getItemViewType(position)) {
            case 1:
                HeaderItem headerItem = (HeaderItem) chatItem;
                HeaderHolder headerHolder = (HeaderHolder) messageHolder;
                headerHolder.contentView.setText(headerItem.content);
                headerHolder.timeView.setText(headerItem.time);
                return;
            case 2:
                LeftMessageItem leftMessageItem = (LeftMessageItem) chatItem;
                LeftMessageHolder leftMessageHolder = (LeftMessageHolder) messageHolder;
                leftMessageHolder.timeView.setText(leftMessageItem.time);
                // A contentType of 1 means a text message. The image is set to GONE (8) and the
                // text to VISIBLE (0). Any other contentType shows the image loaded from imageUrl
                // instead.
                if (leftMessageItem.contentType == 1) {
                    leftMessageHolder.imageView.setVisibility(8);
                    leftMessageHolder.contentView.setVisibility(0);
                    leftMessageHolder.contentView.setText(leftMessageItem.content);
                    // A fresh listener is created on every bind and captures this holder and item.
                    // That way a recycled view acts on the item it currently shows.
                    leftMessageHolder.contentView.setOnLongClickListener(new LeftMessageLongClick(this, leftMessageHolder, leftMessageItem));
                    return;
                }
                leftMessageHolder.imageView.setVisibility(0);
                leftMessageHolder.imageView.setOnLongClickListener(new LeftImageLongClick(this, leftMessageHolder, leftMessageItem));
                leftMessageHolder.contentView.setVisibility(8);
                // Glide.with(view) ties the load to that view, so a recycled row gets the image
                // for its current item.
                Glide.with(leftMessageHolder.imageView).load(leftMessageItem.imageUrl).into(leftMessageHolder.imageView);
                ImageView imageView = leftMessageHolder.imageView;
                ReplyClickListener replyClickListener = new ReplyClickListener(this, leftMessageItem);
                // The tap is routed through ViewClickHelper to ReplyClickListener, which opens the
                // image preview.
                ViewClickHelper.setClickListener(replyClickListener, imageView);
                return;
            case 3:
                RightMessageItem rightMessageItem = (RightMessageItem) chatItem;
                RightMessageHolder rightMessageHolder = (RightMessageHolder) messageHolder;
                rightMessageHolder.contentView.setText(rightMessageItem.content);
                rightMessageHolder.timeView.setText(rightMessageItem.time);
                rightMessageHolder.contentView.setOnLongClickListener(new RightMessageLongClick(this, rightMessageHolder, rightMessageItem));
                return;
            case 4:
                SendingHolder sendingHolder = (SendingHolder) messageHolder;
                RequestManager requestManager = Glide.with(sendingHolder.imageView);
                // A GIF resource is animated in place of content while a message is being sent.
                requestManager.asGif().load(R.drawable.ic_sending).into(sendingHolder.imageView);
                return;
            // Types outside 1 to 4 bind nothing.
            default:
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate;
        View inflate2;
        View inflate3;
        View inflate4;
        // Only viewTypes 1 to 4 assign a holder. Any other value leaves this null when it is
        // returned.
        MessageHolder messageHolder = null;
        switch (viewType) {
            case 1:
                inflate4 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_head, viewGroup, false);
                messageHolder = new HeaderHolder(inflate4);
                break;
            case 2:
                inflate3 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_left, viewGroup, false);
                messageHolder = new LeftMessageHolder(inflate3);
                break;
            case 3:
                inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_right, viewGroup, false);
                messageHolder = new RightMessageHolder(inflate2);
                break;
            case 4:
                inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_sending, viewGroup, false);
                messageHolder = new SendingHolder(inflate);
                break;
        }
        return messageHolder;
    }

    public static final class LeftMessageItem extends ChatItem {
        public String content;
        public int contentType;
        public String imageUrl;
        public int priority;
        public String time;

        @Override // app.chat.ChatAdapter.ChatItem
        public final int getItemType() {
            return 2;
        }
    }

    /**
     * This shared base lets onBindViewHolder cast any holder once before it switches on the type.
     */
    public static abstract class MessageHolder extends RecyclerView.ViewHolder {
        public MessageHolder(View view) {
            super(view);
        }
    }

    public static final class HeaderHolder extends MessageHolder {
        public TextView contentView;
        public TextView timeView;

        public HeaderHolder(View view) {
            super(view);
            this.contentView = (TextView) view.findViewById(R.id.adapter_header_content_tv);
            this.timeView = (TextView) view.findViewById(R.id.adapter_header_time_tv);
        }
    }

    public static final class LeftMessageHolder extends MessageHolder {
        public TextView contentView;
        public RelativeLayout container;
        public ImageView imageView;
        public TextView timeView;

        public LeftMessageHolder(View view) {
            super(view);
            // The container, not the text or image, is the anchor for popups on incoming rows.
            this.container = (RelativeLayout) view.findViewById(R.id.adapter_left_ll);
            this.contentView = (TextView) view.findViewById(R.id.adapter_chat_left_content_tv);
            this.imageView = (ImageView) view.findViewById(R.id.adapter_chat_left_content_iv);
            this.timeView = (TextView) view.findViewById(R.id.adapter_chat_right_time_tv);
        }
    }

    public static final class RightMessageHolder extends MessageHolder {
        public TextView contentView;
        public TextView timeView;

        public RightMessageHolder(View view) {
            super(view);
            this.timeView = (TextView) view.findViewById(R.id.adapter_chat_right_time_tv);
            this.contentView = (TextView) view.findViewById(R.id.adapter_chat_right_content_tv);
        }
    }

    public static final class RightMessageItem extends ChatItem {
        public String content;
        public String time;
        public int tag;

        @Override // app.chat.ChatAdapter.ChatItem
        public final int getItemType() {
            return 3;
        }
    }

    public static final class SendingHolder extends MessageHolder {
        public ImageView imageView;

        public SendingHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.sending_iv);
        }
    }

    public static final class SendingItem extends ChatItem {
        @Override // app.chat.ChatAdapter.ChatItem
        public final int getItemType() {
            return 4;
        }
    }

    /**
     * The text is put on the clipboard under the label "dream", then a success toast is shown. Any
     * exception is swallowed, so a failed copy shows no toast and raises nothing.
     */
    public static void copyText(ChatAdapter chatAdapter, String str) {
        try {
            ((ClipboardManager) chatAdapter.context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("dream", str));
            ToastUtil.show(R.string.copy_success);
        } catch (Exception unused) {
        }
    }

    /**
     * The popup's listener: the copy and delete buttons reach the adapter through it.
     */
    public static final class ChatAdapterListener implements LongClickPopWindow.OnActionListener {
        /**
         * The popup's copy and delete actions use this reference to reach the adapter's data.
         */
        public final ChatAdapter adapter;

        public ChatAdapterListener(ChatAdapter adapter) {
            this.adapter = adapter;
        }
    }
}
