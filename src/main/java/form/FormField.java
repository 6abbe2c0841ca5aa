/*
 * Binds the nickname EditText to the form state: each edit stores the trimmed text in the shared
 * input value, which other steps of the form observe. Focus changes go to a FocusListener.
 */
package form;

import android.text.Editable;
import android.widget.EditText;

import presenter.PresenterGroup;

import search2.FocusListener;
import textwatch.EmptyTextWatcher;

/** The nickname field: copies what is typed into the form, and marks itself selected while it has focus. */
public final class FormField extends PresenterGroup<FormState, Void> {

    @Override
    public void bindModel(Void model) {
        super.bindModel(model);
        EditText editText = (EditText) rootView;
        editText.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void afterTextChanged(Editable text) {
                // Trimming means a nickname of only spaces is stored as an empty string, which
                // TextUtils.isEmpty treats as empty.
                context.input.setValue(text.toString().trim());
            }
        });
        editText.setOnFocusChangeListener(new FocusListener(1, this));
        // The focus listener only hears later changes, so the selected look is set once here from
        // the current focus.
        applyState(getState());
    }

    public boolean getState() {
        return rootView.hasFocus();
    }

    public void applyState(boolean focused) {
        rootView.setSelected(focused);
    }
}
