/*
 * On each bind, sets a share-view click listener that holds the current post, so clicks act on
 * that post.
 */
package app.feed2;

import app.bottomsheet.SheetClickListener;
import app.core.ViewUtils;
import app.dream.model.DreamInfo;

public final class ShareBinder extends BaseBinder {

    @Override
    public final void bindModel(DreamInfo node) {
        DreamInfo model = (DreamInfo) node;
        super.bindModel(model);
        ViewUtils.setClickListener(rootView, new SheetClickListener(3, this, model), true);
    }

}
