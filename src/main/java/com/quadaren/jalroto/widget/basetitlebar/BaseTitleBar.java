/*
 * Builds the bar in code as three children in a horizontal row: a square left icon, a weighted
 * title, and an empty square on the right. Only the left icon has a click listener. It forwards
 * its own view id to whichever listener is set when the tap happens.
 */
package com.quadaren.jalroto.widget.basetitlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalroto.jalroto.R;

/**
 * A title bar: a back button on the left (id left_layout) and a centred title. A tap on the left
 * button reports its id to the listener.
 */
public class BaseTitleBar extends LinearLayout {

    private final TextView mCenterTitle;
    private OnTitleBarListener mListener;

    public interface OnTitleBarListener {
        /**
         * Receives the id of the tapped view, which is R.id.left_layout since the left icon is the
         * only child that reports taps.
         */
        void onClick(int leftOrRight);
    }

    public BaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 40dp in pixels; at density 3 that is 120 px.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        ImageView left = new ImageView(context);
        left.setId(R.id.left_layout);
        left.setImageResource(R.drawable.old_placeholder);
        left.setContentDescription("Back");
        left.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick(v.getId());
            }
        });
        addView(left, new LayoutParams(size, size));
        mCenterTitle = new TextView(context);
        mCenterTitle.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 gives the title all the space the two squares leave.
        addView(mCenterTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // An empty square of the same size as the left icon, so the title sits centred on the
        // whole bar.
        addView(new TextView(context), new LayoutParams(size, size));
    }

    public void setCenterTitle(String title) {
        mCenterTitle.setText(title);
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
    }
}
