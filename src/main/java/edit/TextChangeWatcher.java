package edit;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dream.widget.EditTextFrame;

/**
 * Watches an EditTextFrame's text: the delete icon shows while there is text, textChanged is set,
 * and each change is handed on to the frame's textWatcher, when one is set.
 */
public final class TextChangeWatcher implements TextWatcher {
    public final EditTextFrame frame;

    public TextChangeWatcher(EditTextFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (frame.textWatcher != null) {
            frame.textWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (frame.textWatcher != null) {
            frame.textWatcher.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        frame.textChanged = true;
        frame.deleteIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        if (frame.textWatcher != null) {
            frame.textWatcher.afterTextChanged(s);
        }
    }
}
