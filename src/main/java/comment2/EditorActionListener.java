/*
 * Turns the keyboard's send action into the model's click event. Action id 4 is
 * EditorInfo.IME_ACTION_SEND; any other action returns false so the framework handles it.
 */
package comment2;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final CommentEditModel presenter;

    @Override
    public final boolean onEditorAction(TextView v, int id, KeyEvent event) {
        CommentEditModel model = this.presenter;
        if (id == 4) {
            model.clickEvent.emit();
            return true;
        }
        return false;
    }

    public EditorActionListener(CommentEditModel commentEditModel) {
        this.presenter = commentEditModel;
    }
}
