package form;

import app.core.ViewUtils;
import app.ui.action.ClickDispatcher;

import presenter.PresenterGroup;

/** Skips the nickname: the screen closes and the app goes on without one. */
public final class PasswordStep extends PresenterGroup<FormState, Void> {

    @Override
    public void bindModel(Void model) {
        super.bindModel(model);
        ViewUtils.setClickListener(rootView, new ClickDispatcher(5, this), true);
    }
}
