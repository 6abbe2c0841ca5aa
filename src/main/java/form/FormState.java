package form;

import app.ui.fragment.BaseFragment;
import live.LiveValue2;

import presenter.PresenterScope;

/** The nickname form's state: the nickname as typed. */
public final class FormState extends PresenterScope {
    public final LiveValue2<String> input = new LiveValue2<>();

    public FormState(BaseFragment<?, ?> fragment) {
        super(fragment);
    }
}
