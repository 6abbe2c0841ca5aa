/*
 * Supplies the page's presenter parts: a ResetStepPresenter as the group and a PresenterHolder
 * scope bound to the given fragment. The 3 is passed to the ComponentFactory constructor as is.
 */
package page;

import presenter.ComponentFactory;

import app.ui.binder.PresenterHolder;
import app.ui.fragment.BaseFragment;
import app.resetpassword.ResetStepPresenter;
import presenter.PresenterGroup;
import presenter.PresenterScope;

public final class PageFactory extends ComponentFactory {
    public PageFactory() {
        super(3);
    }

    @Override
    public final PresenterGroup<PresenterHolder, Void> createGroup() {
        return new ResetStepPresenter();
    }

    @Override
    public final PresenterScope createScope(BaseFragment baseFragment) {
        return new PresenterHolder(baseFragment);
    }
}
