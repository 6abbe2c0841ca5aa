/*
 * Presenter for the confirm button: after the common picker binding, clicks go to a ClickHandler
 * created with code 12 and this presenter.
 */
package picker;

import app.core.ViewUtils;
import permission.ClickHandler;
import presenter.PresenterScope;

import android.view.View;

public final class ConfirmPresenter extends BasePickerPresenter {
    @Override // comment2.CommentBasePresenter, presenter.Presenter
    public final void attach(View view, PresenterScope presenterScope) {
        bindCommon(view, (PickerState) presenterScope);
        ViewUtils.setOnClickListener(view, new ClickHandler(12, this), true);
    }
}
