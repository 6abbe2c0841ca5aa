/*
 * Presenter for the square-crop button, whose visibility depends on whether the fragment's
 * LevelInfo has a non-zero scale. Attach wires a kind-0 ClickActionListener that toggles isDirty
 * and a ScaleIconBinder for the icon. It also adds two observers that show or hide the view when
 * the selected category or the category list changes. bindModel hides the view at once when square
 * crop is on.
 */
package picker;

import app.core.ViewUtils;
import app.model.LevelInfo;
import app.ui.fragment.BaseFragment;
import comment2.CommentBasePresenter;
import presenter.PresenterScope;
import app.util.CollectionUtils;

import android.view.View;

public final class SquareCropPresenter extends CommentBasePresenter {
    @Override // comment2.CommentBasePresenter, presenter.Presenter
    public final void bindModel(Object obj) {
        super.bindModel((Void) obj);
        // When square crop is on the view is set to GONE (8); otherwise its visibility is left to
        // the observers.
        if (isSquareCropOn()) {
            this.rootView.setVisibility(8);
        }
    }

    @Override // comment2.CommentBasePresenter, presenter.Presenter
    public final void attach(View view, PresenterScope presenterScope) {
        PickerState pickerState = (PickerState) presenterScope;
        super.attach(view, pickerState);
        ViewUtils.setOnClickListener(view, new ClickActionListener(pickerState, 0), true);
        pickerState.imageState.isDirty.listeners.addListener(new ScaleIconBinder(this, pickerState));
        pickerState.imageState.selectedCategory.observers.addObserver(new VisibilityCallback(this, pickerState, view));
        pickerState.imageState.categories.observers.addObserver(new MultiSelectCountCallback(this, view));
    }

    /**
     * True for any LevelInfo scale other than 0.0; a scale of 1.0 gives true, 0.0 gives false.
     */
    public final boolean isSquareCropOn() {
        return ((LevelInfo) CollectionUtils.getModel((BaseFragment) ((PickerState) this.context).registry)).scale != 0.0f;
    }
}
