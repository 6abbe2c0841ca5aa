package scope;

import app.dream.list.DreamItemProvider;
import app.ui.fragment.BaseFragment;

import presenter.PresenterScope;

/**
 * The scope of a dream list screen (ui.base.BaseFragment): the fragment's scope, with the list's
 * adapter, the same instance the fragment shows.
 */
public final class DreamListScope extends PresenterScope {
    public final DreamItemProvider adapter;

    public DreamListScope(BaseFragment host, DreamItemProvider adapter) {
        super(host);
        this.adapter = adapter;
    }
}
