/*
 * Sets a click handler on the attached view that dispatches to the scope through ClickDispatcher
 * id 1. The scope must be a CommentEditModel.
 */
package comment2;

import android.view.View;

import app.core.ViewUtils;
import app.ui.ClickDispatcher;
import presenter.PresenterScope;

public final class CommentSendPresenter extends CommentBasePresenter {
    @Override
    public final void attach(View view, PresenterScope scope) {
        CommentEditModel model = (CommentEditModel) scope;
        super.attach(view, model);

        ViewUtils.setOnClick(view, new ClickDispatcher(1, model), false);
    }
}
