package scope;

import app.dream.list.DreamItemProvider;
import app.ui.binder.PresenterHolder;
import app.ui.fragment.BaseFragment;

/**
 * The scope of a dream list screen (ui.base.BaseFragment): the fragment's scope, as its item binders
 * (DreamBinder, RoomBinder) read it, with the list's adapter, the same instance the fragment shows.
 */
public final class DreamListScope extends PresenterHolder {
    public final DreamItemProvider adapter;

    public DreamListScope(BaseFragment host, DreamItemProvider adapter) {
        super(host);
        this.adapter = adapter;
    }
}
