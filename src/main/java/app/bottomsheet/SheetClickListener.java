package app.bottomsheet;

import android.view.View;

import app.base2.BaseActivity;
import app.dream.model.DreamInfo;
import app.feed2.CommentAdapter;
import app.feed2.ShareBinder;
import app.listener.ComponentRegistry;
import app.listener.OnSelectListener;

/**
 * A click that opens a sheet, by kind. 3: a feed post's share button opens the share sheet for
 * its dream (OnSelectListener.onSelectItem).
 */
public final class SheetClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object data;

    public SheetClickListener(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 3:
                ShareBinder binder = (ShareBinder) target;
                ComponentRegistry.get(OnSelectListener.class)
                        .onSelectItem((BaseActivity) ((CommentAdapter) binder.context).host, (DreamInfo) data);
                return;
            default:
                return;
        }
    }
}
