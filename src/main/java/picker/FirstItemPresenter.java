/*
 * Presenter registered under child id 0. After the base attach, it observes the image state's
 * selectedTag through a CommentCallback created with code 9 and the picker state.
 */
package picker;

import comment2.CommentBasePresenter;
import comment2.CommentCallback;
import presenter.PresenterScope;

import android.view.View;

public final class FirstItemPresenter extends CommentBasePresenter {
    @Override // comment2.CommentBasePresenter, presenter.Presenter
    public final void attach(View view, PresenterScope presenterScope) {
        PickerState pickerState = (PickerState) presenterScope;
        super.attach(view, pickerState);
        pickerState.imageState.selectedTag.observers.addObserver(new CommentCallback(9, pickerState));
    }
}
