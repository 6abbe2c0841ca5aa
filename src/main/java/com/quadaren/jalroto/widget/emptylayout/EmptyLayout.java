/*
 * Adds a hidden placeholder next to a content view and swaps visibility between the two. The
 * constructor builds the placeholder as an optional image, a message and a refresh button, and
 * inserts it into the content view's parent. showEmpty and showContent each hide one view and show
 * the other.
 */
package com.quadaren.jalroto.widget.emptylayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stands in the content view's place while a list is empty: a message (and an image when the id
 * is not 0) with a refresh button that calls the empty listener. showContent brings the list back.
 */
public class EmptyLayout {

    private final View mContentView;
    private final LinearLayout mEmptyView;
    private final TextView mMessage;
    private final Button mRefresh;
    private View.OnClickListener mEmptyListener;
    private View.OnClickListener mErrorListener;

    /**
     * contentView must already be attached to a ViewGroup parent; without one, the parent lookup
     * below throws.
     */
    public EmptyLayout(Context context, View contentView, int emptyImageId) {
        mContentView = contentView;
        mEmptyView = new LinearLayout(context);
        mEmptyView.setOrientation(LinearLayout.VERTICAL);
        mEmptyView.setGravity(Gravity.CENTER);
        // An id of 0 means no image row.
        if (emptyImageId != 0) {
            ImageView image = new ImageView(context);
            image.setImageResource(emptyImageId);
            mEmptyView.addView(image);
        }
        mMessage = new TextView(context);
        mMessage.setGravity(Gravity.CENTER);
        mEmptyView.addView(mMessage);
        mRefresh = new Button(context);
        mRefresh.setText("刷新");
        // The listener is read when the tap happens, so setmEmptyListener can be called after
        // construction.
        mRefresh.setOnClickListener(v -> {
            if (mEmptyListener != null) {
                mEmptyListener.onClick(v);
            }
        });
        mEmptyView.addView(mRefresh);
        // Starts hidden, so the content shows until showEmpty is called.
        mEmptyView.setVisibility(View.GONE);
        ViewGroup parent = (ViewGroup) contentView.getParent();
        // Placed directly after the content with the same layout params, so it takes the same
        // slot; with content at index 2, the placeholder goes to index 3.
        parent.addView(mEmptyView, parent.indexOfChild(contentView) + 1, contentView.getLayoutParams());
    }

    public void changeEmptyShowMsg(String message) {
        mMessage.setText(message);
    }

    public void hideEmptyRefreshBtn() {
        // Nothing here makes the button visible again.
        mRefresh.setVisibility(View.GONE);
    }

    public void setmEmptyListener(View.OnClickListener listener) {
        mEmptyListener = listener;
    }

    public void setmErrorListener(View.OnClickListener listener) {
        mErrorListener = listener;
    }

    public void showEmpty() {
        mContentView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
    }

    public void showContent() {
        mEmptyView.setVisibility(View.GONE);
        mContentView.setVisibility(View.VISIBLE);
    }
}
