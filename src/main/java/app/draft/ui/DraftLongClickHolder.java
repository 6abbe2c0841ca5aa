package app.draft.ui;

import app.cache.CacheRecord;
import app.holder.PresenterHolder;

public final class DraftLongClickHolder extends PresenterHolder {

    @Override
    public final void bindModel(Object _model) {
        CacheRecord model = (CacheRecord) _model;
        super.bindModel(model);
        // Long press opens the delete menu; a new listener is set on every bind.
        rootView.setOnLongClickListener(new DeleteLongClickListener(this));
    }
}
