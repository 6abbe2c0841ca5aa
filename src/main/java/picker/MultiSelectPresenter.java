/*
 * Presenter for the multi-select control. After the base attach, clicks go to a ClickDispatcher
 * with code 7 on the picker state. The image state's isLoading toggle is watched through a
 * ModeStateUpdater of kind 1. selectedCategory changes go to a ViewUpdateDispatcher with code 6.
 */
package picker;

import app.core.ViewUtils;
import app.painter.ui.ModeStateUpdater;
import app.ui.ClickDispatcher;
import app.ui.action.ViewUpdateDispatcher;
import comment2.CommentBasePresenter;
import presenter.PresenterScope;

import android.view.View;

public final class MultiSelectPresenter extends CommentBasePresenter {
    @Override // comment2.CommentBasePresenter, presenter.Presenter
    public final void attach(View view, PresenterScope presenterScope) {
        PickerState pickerState = (PickerState) presenterScope;
        super.attach(view, pickerState);
        ViewUtils.setOnClickListener(view, new ClickDispatcher(7, pickerState), true);
        pickerState.imageState.isLoading.listeners.addListener(new ModeStateUpdater(this, pickerState, 1));
        pickerState.imageState.selectedCategory.observers.addObserver(new ViewUpdateDispatcher(6, this));
    }
}
