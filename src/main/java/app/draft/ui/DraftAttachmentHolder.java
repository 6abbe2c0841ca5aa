/*
 * Shows its root view only when the bound draft has audio, and hides it otherwise.
 */
package app.draft.ui;

import app.core.ViewUtils;
import app.cache.CacheRecord;
import app.dalsania.list.PresenterListAdapter;
import app.model2.Post;

public final class DraftAttachmentHolder extends PresenterListAdapter {
    @Override
    public final void bindModel(Object _model) {
        // The model must be a CacheRecord; its audio field, read through the Post type, decides
        // visibility.
        Post model = (CacheRecord) _model;
        super.bindModel(model);
        ViewUtils.setVisible(rootView, model.audio != null);
    }
}
