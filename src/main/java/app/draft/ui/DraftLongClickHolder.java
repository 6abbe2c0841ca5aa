/*
 * Installs a fresh DeleteLongClickListener on the root view at each bind, passing this holder so
 * the delete sheet can reach its context.
 */
package app.draft.ui;

import app.cache.CacheRecord;
import app.dalsania.list.PresenterListAdapter;

public final class DraftLongClickHolder extends PresenterListAdapter {

    @Override
    public final void bindModel(Object _model) {
        CacheRecord model = (CacheRecord) _model;
        super.bindModel(model);
        rootView.setOnLongClickListener(new DeleteLongClickListener(this));
    }
}
