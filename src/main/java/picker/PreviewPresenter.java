/*
 * Presenter for the preview area. After the base attach, it observes selectedCategory through a
 * ViewUpdateAction with code 9. It also listens to the isDirty toggle through a SeekBarListener
 * with code 2, both tied to this presenter.
 */
package picker;

import app.capture2.ViewUpdateAction;
import app.painter.ui.SeekBarListener;
import comment2.CommentBasePresenter;
import presenter.PresenterScope;

import android.view.View;

public final class PreviewPresenter extends CommentBasePresenter {
    @Override // comment2.CommentBasePresenter, presenter.Presenter
    public final void attach(View view, PresenterScope presenterScope) {
        PickerState pickerState = (PickerState) presenterScope;
        super.attach(view, pickerState);
        pickerState.imageState.selectedCategory.observers.addObserver(new ViewUpdateAction(9, this));
        pickerState.imageState.isDirty.listeners.addListener(new SeekBarListener(2, this));
    }
}
