/*
 * At each bind, attaches to the root view a ClickDispatcher built with code 8 and this holder,
 * passing false as the last argument.
 */
package app.draft.ui;

import app.core.ViewUtils;
import app.cache.CacheRecord;
import app.dalsania.list.PresenterListAdapter;
import app.ui.action.ClickDispatcher;

public final class DraftVisibilityHolder extends PresenterListAdapter {

    @Override
    public final void bindModel(Object _model) {
        CacheRecord model = (CacheRecord) _model;
        super.bindModel(model);
        ViewUtils.setClickListener(rootView, new ClickDispatcher(8, this), false);
    }
}
