package edit;

import android.view.View;

import com.dream.widget.EditTextFrame;

/**
 * The delete icon of an EditTextFrame: clears its text.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final EditTextFrame frame;

    public DeleteClickListener(EditTextFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void onClick(View view) {
        frame.editText.setText("");
    }
}
