package app.bottomsheet;

import android.view.View;

import app.base2.BaseActivity;
import app.dream.model.DreamInfo;
import app.feed2.CommentAdapter;
import app.feed2.CommentHolder;
import app.listener.ComponentRegistry;
import app.listener.OnPageListener;

/**
 * A click that opens a sheet, by kind. 2: a feed post's comment button opens the comments sheet
 * of its dream (OnPageListener.onPageChanged), with no reply to scroll to.
 */
public final class BottomSheetClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object data;

    public BottomSheetClickListener(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2:
                CommentHolder holder = (CommentHolder) target;
                ComponentRegistry.get(OnPageListener.class)
                        .onPageChanged((BaseActivity) ((CommentAdapter) holder.context).host, (DreamInfo) data, 0);
                return;
            default:
                return;
        }
    }
}
