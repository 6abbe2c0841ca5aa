/*
 * Binds a comment row and opens a bottom-sheet action when the row is clicked. Tasks such as
 * LoadCommentsTask, ModifyTimeTask and RefreshTask receive this holder as their owner and read its
 * model and context.
 */
package app.feed2;

import app.bottomsheet.BottomSheetClickListener;
import app.core.ViewUtils;
import app.dream.model.DreamInfo;

public final class CommentHolder extends BaseBinder {

    @Override
    public final void bindModel(DreamInfo model) {
        DreamInfo dreamItem = (DreamInfo) model;

        super.bindModel(dreamItem);

        // The listener gets this holder and the model just bound, so each rebind replaces the
        // previous row's click target.
        ViewUtils.setClickListener(view, new BottomSheetClickListener(2, this, dreamItem), true);
    }
}
