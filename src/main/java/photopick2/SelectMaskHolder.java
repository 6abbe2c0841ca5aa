/*
 * Shows the item's mask view only while isLoading is true and the bound Marker is in the
 * repository's categories list. It rechecks on each bind and whenever categories notifies its
 * observers.
 */
package photopick2;

import android.view.View;

import app.core.LoadingUtil;
import app.list3.ItemBinder;
import live.LiveValue2;
import app.ui.action.UiCallbackDispatcher;

import java.util.List;

import parcel2.Marker;
import presenter.PresenterScope;

public final class SelectMaskHolder extends ItemBinder {
    public SelectMaskHolder() {
        super(1);
    }

    @Override
    public final void bindModel(Object image) {
        super.bindModel((Marker) image);
        refreshVisibility();
    }

    @Override
    public final void attach(View view, PresenterScope presenter) {
        super.attach(view, (PickViewHolder) presenter);
        getRepository().categories.observers.observe(new UiCallbackDispatcher(7, this));
    }

    public final void refreshVisibility() {
        View v = view;
        if (!getRepository().isLoading.value) {
            v.setVisibility(View.GONE);
            return;
        }

        LiveValue2 ref = getRepository().categories;
        LoadingUtil.assertMainThread();

        // contains compares with equals, so a Marker equal to any entry in the list shows the
        // mask.
        v.setVisibility(((List<Marker>) ref.value).contains(model) ? View.VISIBLE : View.GONE);
    }
}
