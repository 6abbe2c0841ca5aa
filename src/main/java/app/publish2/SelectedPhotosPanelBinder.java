/*
 * Shows the selected photos panel only while draft.images is non-empty. Visibility is set when
 * bound and again through SelectedPhotosChangeListener on every list change.
 */
package app.publish2;

import android.view.View;

import app.core.LoadingUtil;
import app.core.ViewUtils;
import app.resetpassword.ResetStepPresenter;

import live.LiveValue2;

import java.util.List;

public final class SelectedPhotosPanelBinder
  extends ResetStepPresenter<View, Void, ComposeState>
{
    public SelectedPhotosPanelBinder() {
        super(5);
    }
    
    @Override
    public final void bindModel(Void model) {
        super.bindModel(model);
        this.refreshVisibility();
    }

    @Override
    public final void attach(View view, ComposeState scope) {
        super.attach(view, scope);
        // This observer also resets draft.imageSource when the list becomes empty.
        scope.draft.images.observers.addObserver(new SelectedPhotosChangeListener(this, scope));
    }

    public final void refreshVisibility() {
        LiveValue2 value = ((ComposeState)this.context).draft.images;
        LoadingUtil.checkThread();
        List items = (List)value.value;
        // Requires draft.images to hold a list; a null value would throw NullPointerException
        // here.
        boolean visible = !items.isEmpty();

        View panel = this.rootView;
        ViewUtils.setVisible(panel, visible);
    }


}
