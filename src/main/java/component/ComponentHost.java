package component;

import app.ui.fragment.BaseFragment;

import presenter.PresenterScope;

/**
 * Scope of presenters that look up the fragment's components: components is the fragment.
 */
public class ComponentHost extends PresenterScope {
    public final Object components;

    public ComponentHost(BaseFragment<?, ?> fragment) {
        super(fragment);
        components = fragment;
    }
}
