/*
 * Manages the media container of a draft row. It is shown when the record has images or audio, and
 * at attach time it is clipped to a rounded square.
 */
package app.draft.ui;

import android.view.View;

import app.util.CollectionUtils;
import app.core.ViewUtils;
import app.cache.CacheRecord;
import app.dalsania.list.PresenterListAdapter;
import app.model2.Post;

import presenter.PresenterScope;

public final class ImageLayoutHolder extends PresenterListAdapter {
    @Override
    public final void bindModel(Object _model) {
        Post model = (CacheRecord) _model;
        super.bindModel(model);
        // Zero images with audio present keeps the container visible; only a draft with no images
        // and no audio hides it.
        ViewUtils.setVisible(rootView, !CollectionUtils.isEmpty(model.images) || model.audio != null);
    }

    @Override
    public final void attach(View itemView, PresenterScope context) {
        super.attach(itemView, (DraftViewHolder) context);

        // The outline and clipping depend only on the view, not on the record, so they are set in
        // attach rather than on each bind.
        itemView.setOutlineProvider(new RoundCornerOutlineProvider());
        itemView.setClipToOutline(true);
    }
}
