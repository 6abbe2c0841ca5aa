/*
 * Builds a long-press popup from the pop_content layout and wires its copy and delete buttons to
 * the stored message. The constructor inflates the layout, moves its gravity and margins into the
 * popup helper, sets a background drawable, then looks up both buttons and attaches click
 * handlers. Copy passes the message text or image URL to ChatAdapter.copyText. Delete reads the
 * message id and sends a delete request through DalsaNiaApi, handing the outcome to
 * MultiActionHandler and ChatSendConsumer.
 */
package com.dream.dalsania.view;

import com.dream.architecture.rxjava.RxSchedulers;
import app.chat.ChatAdapter;
import com.jalroto.jalroto.util.ToastUtil;
import app.core.ViewUtils;
import app.api.dalsania.DalsaNiaApi;
import app.dalsania.chat.ChatSendConsumer;
import app.dalsania.chat.DalsaNiaChatFragment;
import app.dalsania.chat.MultiActionHandler;
import app.net.RetrofitClient;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dream.architecture.rxjava.SubscriptionHolder;

import com.dream.dalsania.model.DalsaNiaMsgDeleteParam;
import com.jalroto.jalroto.R;

import razerdp.basepopup.BasePopupHelper;
import razerdp.basepopup.BasePopupWindow;
import razerdp.basepopup.e_2;
import razerdp.basepopup.g_2;

import room.message.MsgDeleteRequest;

/**
 * Long-press menu for one chat message with copy and delete; set message and listener before a
 * tap, since a null listener makes both buttons do nothing beyond dismiss(true).
 */
public class LongClickPopWindow extends BasePopupWindow {
    /**
     * Item both buttons act on; read at tap time, so it can be replaced between showings.
     */
    public ChatAdapter.ChatItem message;
    /**
     * Both handlers cast this to ChatAdapter.ChatAdapterListener, so any other implementation
     * throws ClassCastException on tap.
     */
    public OnActionListener listener;

    /**
     * Declares no methods; this class only uses implementations that are
     * ChatAdapter.ChatAdapterListener.
     */
    public interface OnActionListener {
    }

    public LongClickPopWindow(Context context) {
        super(context);
        // Inflate the popup content and take over its gravity and margins
        BasePopupHelper helper = c;
        ContextWrapper popupContext = this.d_3;
        // Falls back to e_2.c when d_3 is null, so inflation always has a context to use.
        if (popupContext == null) {
            popupContext = e_2.c;
        }
        View contentView;
        try {
            FrameLayout parent = new FrameLayout(popupContext);
            contentView = LayoutInflater.from(popupContext).inflate(R.layout.pop_content, parent, false);
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            if (layoutParams != null) {
                // Gravity is taken from the layout only while s is still 0, so a non-zero value
                // already set is kept.
                if (helper.s == 0) {
                    if (layoutParams instanceof LinearLayout.LayoutParams) {
                        helper.s = ((LinearLayout.LayoutParams) layoutParams).gravity;
                    } else if (layoutParams instanceof FrameLayout.LayoutParams) {
                        helper.s = ((FrameLayout.LayoutParams) layoutParams).gravity;
                    }
                }
                // Copies the margins when the params carry them; plain LayoutParams give width and
                // height with zero margins.
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    helper.z = new ViewGroup.MarginLayoutParams((ViewGroup.MarginLayoutParams) layoutParams);
                } else {
                    helper.z = new ViewGroup.MarginLayoutParams(layoutParams);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            contentView = null;
        }
        // The chained assignment stores the g_2 in field l as well as the local.
        g_2 initRunnable = l = new g_2(this, contentView);
        if (this.d_3 != null) {
            // Runs the g_2 at once only when d_3 is non-null.
            initRunnable.run();
        }
        // Transparent background
        BasePopupHelper backgroundHelper = c;
        backgroundHelper.v = new ColorDrawable(0);
        backgroundHelper.n = true;

        View popupView = this.h;
        View copyView;
        // With h null, the copy button lookup logs an error and yields null.
        if (popupView != null) {
            copyView = popupView.findViewById(R.id.pop_copy_tv);
        } else {
            Log.e("BasePopupWindow", "contentView is null,please call setContentView() before findViewById()");
            copyView = null;
        }
        TextView copyTv = (TextView) copyView;
        ViewUtils.setClickListener(copyTv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss(true) runs before the listener check, so it happens on every tap.
                LongClickPopWindow.this.dismiss(true);
                if (listener != null) {
                    ChatAdapter.ChatItem item = message;
                    ChatAdapter.ChatAdapterListener adapterListener = (ChatAdapter.ChatAdapterListener) listener;
                    if (item instanceof ChatAdapter.LeftMessageItem) {
                        ChatAdapter.LeftMessageItem left = (ChatAdapter.LeftMessageItem) item;
                        // contentType 1 copies the text content; any other type copies imageUrl.
                        if (left.contentType == 1) {
                            ChatAdapter.copyText(adapterListener.adapter, left.content);
                        } else {
                            ChatAdapter.copyText(adapterListener.adapter, left.imageUrl);
                        }
                    } else if (item instanceof ChatAdapter.RightMessageItem) {
                        ChatAdapter.copyText(adapterListener.adapter, ((ChatAdapter.RightMessageItem) item).content);
                    }
                }
            }
        }, true);
        View deletePopupView = this.h;
        View deleteView = null;
        if (deletePopupView != null) {
            deleteView = deletePopupView.findViewById(R.id.pop_delete_tv);
        } else {
            Log.e("BasePopupWindow", "contentView is null,please call setContentView() before findViewById()");
        }
        TextView deleteTv = (TextView) deleteView;
        ViewUtils.setClickListener(deleteTv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss(true) runs first, so it happens even when nothing is deleted.
                LongClickPopWindow.this.dismiss(true);
                if (listener != null) {
                    ChatAdapter.ChatItem item = message;
                    // itemClickListener must be a DalsaNiaChatFragment.DalsaNiaAdapterCallback,
                    // since it is cast on the next line.
                    ChatAdapter.ChatActionListener l = ((ChatAdapter.ChatAdapterListener) listener).adapter.itemClickListener;
                    if (l != null) {
                        DalsaNiaChatFragment f = ((DalsaNiaChatFragment.DalsaNiaAdapterCallback) l).fragment;
                        // The callback cast runs before this check, so a null item still needs a
                        // valid callback.
                        if (item == null) {
                            return;
                        }

                        if (f.messages == null) {
                            return;
                        }

                        // Right items take their id from tag, left items from priority; any other
                        // item keeps 0.
                        int id = 0;
                        if (item instanceof ChatAdapter.RightMessageItem) {
                            id = ((ChatAdapter.RightMessageItem) item).tag;
                        } else if (item instanceof ChatAdapter.LeftMessageItem) {
                            id = ((ChatAdapter.LeftMessageItem) item).priority;
                        }

                        // 0 means no usable id: for example a LeftMessageItem with priority 0
                        // shows a toast and sends nothing.
                        if (id == 0) {
                            ToastUtil.show("无法删除该消息");
                            return;
                        }

                        // A new holder is made on each tap.
                        SubscriptionHolder holder = new SubscriptionHolder();
                        // The id goes into the request body, which must be a
                        // DalsaNiaMsgDeleteParam for the cast to succeed.
                        MsgDeleteRequest request = new MsgDeleteRequest();
                        ((DalsaNiaMsgDeleteParam) request.body).id = id;
                        // Both handlers get the fragment; MultiActionHandler also gets the item
                        // being deleted, and the subscription is kept in holder.subscription.
                        holder.subscription = RxSchedulers.ioToMain(RetrofitClient.create(DalsaNiaApi.class)
                                .sendRoomMessage(request))
                                .subscribe(new MultiActionHandler(0, f, item)
                                        , new ChatSendConsumer(f, 1));
                    }
                }
            }
        }, true);
    }
}
