package form;

import com.jalroto.jalroto.R;

import presenter.PresenterGroup;

/** The nickname form: the nickname field, its confirm button and the skip button. */
public final class FormFragment extends PresenterGroup<FormState, Void> {
    public FormFragment() {
        addChild(R.id.nickname, new FormField());
        addChild(R.id.confirm, new ConfirmStep());
        addChild(R.id.skip, new PasswordStep());
    }
}
