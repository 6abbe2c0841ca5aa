/*
 * Presenter for the cancel button: after the common picker binding it installs a
 * ClickActionListener of kind 1, which finishes the state's owning activity on click.
 */
package picker;

import app.core.ViewUtils;
import presenter.PresenterScope;

import android.view.View;

public final class CancelPresenter extends BasePickerPresenter {
    @Override // comment2.CommentBasePresenter, presenter.Presenter
    public final void attach(View view, PresenterScope presenterScope) {
        PickerState pickerState = (PickerState) presenterScope;
        bindCommon(view, pickerState);
        ViewUtils.setOnClickListener(view, new ClickActionListener(pickerState, 1), true);
    }
}
