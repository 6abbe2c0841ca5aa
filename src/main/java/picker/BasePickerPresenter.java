/*
 * Shared base for picker button presenters: bindCommon attaches the view and picker state, then
 * observes the image state's options through a ViewUpdateDispatcher with code 7.
 */
package picker;

import app.ui.action.ViewUpdateDispatcher;
import comment2.CommentBasePresenter;

import android.view.View;

public class BasePickerPresenter extends CommentBasePresenter {
    public void bindCommon(View view, PickerState pickerState) {
        super.attach(view, pickerState);
        pickerState.imageState.options.observers.addObserver(new ViewUpdateDispatcher(7, this));
    }
}
