/*
 * Builds its rows in code. setData creates one row per ButtomMenuEntity, then a cancel row. Entry
 * taps go to the callback. The popup's dismiss listener calls onDismess for every kind of close.
 * Selecting an entry does not close the popup, so the callback has to call dismiss if it should
 * close. Call setData and setCallback before show.
 */
package com.quadaren.jalroto.widget.buttommenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quadaren.jalroto.widget.buttommenu.entity.ButtomMenuEntity;

import java.util.List;

/**
 * A menu that slides up from the bottom: one row per entry and a cancel row. A tap on an entry
 * goes to the callback; the menu closing, by any means, calls onDismess.
 */
public class DeptButtomMenuPop extends PopupWindow {

    private final Context mContext;
    private final LinearLayout mContent;
    /**
     * While null, entry taps and dismiss events are dropped.
     */
    private IMenuCallback mCallback;

    public interface IMenuCallback {
        void onMenuCallback(View v, ButtomMenuEntity entity);

        void onDismess();
    }

    public DeptButtomMenuPop(Context context) {
        super(context);
        mContext = context;
        mContent = new LinearLayout(context);
        mContent.setOrientation(LinearLayout.VERTICAL);
        mContent.setBackgroundColor(Color.WHITE);
        setContentView(mContent);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus, outside-touch and a background drawable together let an outside tap or the back
        // key close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Runs on any dismiss: the cancel row, an outside tap, the back key, or a dismiss() call
        // from the callback.
        setOnDismissListener(() -> {
            if (mCallback != null) {
                mCallback.onDismess();
            }
        });
    }

    public void setData(List<ButtomMenuEntity> data) {
        // Calling setData again replaces every row. An empty list leaves only the cancel row.
        mContent.removeAllViews();
        for (ButtomMenuEntity entity : data) {
            TextView row = row(entity.getName());
            // Each lambda captures its own entity, so a tap reports the entry of that row.
            row.setOnClickListener(v -> {
                if (mCallback != null) {
                    mCallback.onMenuCallback(v, entity);
                }
            });
            mContent.addView(row);
        }
        TextView cancel = row("取消");
        cancel.setOnClickListener(v -> dismiss());
        mContent.addView(cancel);
    }

    public void setCallback(IMenuCallback callback) {
        mCallback = callback;
    }

    public void show(View parent) {
        // Anchored to the bottom of the window that holds parent, at full width.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private TextView row(String text) {
        TextView row = new TextView(mContext);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextColor(Color.BLACK);
        // 14dp of padding on every side; at density 2 that is 28 px.
        int padding = (int) (14 * mContext.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        return row;
    }
}
