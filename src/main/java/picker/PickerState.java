/*
 * Scope that the picker presenters cast to; its one FilterStore holds the observable image state
 * they read and change.
 */
package picker;

import app.ui.fragment.BaseFragment;
import app.filter.FilterStore;
import presenter.PresenterScope;

public final class PickerState extends PresenterScope {
    public final FilterStore imageState = new FilterStore();

    public PickerState(BaseFragment<?, ?> baseFragment) {
        super(baseFragment);
    }
}
