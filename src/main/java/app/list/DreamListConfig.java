/*
 * Component factory for DreamListFragment. BaseRecyclerFragment asks it for a ResetStepPresenter
 * group and a PresenterHolder scope wrapping the fragment, then attaches that group to the view.
 */
package app.list;

import presenter.ComponentFactory;

import presenter.PresenterGroup;
import presenter.PresenterScope;
import app.resetpassword.ResetStepPresenter;
import app.ui.binder.PresenterHolder;
import app.ui.fragment.BaseFragment;

public final class DreamListConfig extends ComponentFactory {
    public DreamListConfig() {
        super(3);
    }

    @Override
    public final PresenterGroup<PresenterHolder, Void> createGroup() {
        return new ResetStepPresenter();
    }

    @Override
    public final PresenterScope createScope(BaseFragment fragment) {
        return new PresenterHolder(fragment);
    }
}
