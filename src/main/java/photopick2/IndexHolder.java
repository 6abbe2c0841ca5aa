/*
 * Shows the 1-based position of the bound Marker within the repository's categories list,
 * refreshing on each bind and whenever categories notifies its observers. The label is hidden
 * while isLoading is false or when the Marker is not in the list.
 */
package photopick2;

import android.view.View;
import android.widget.TextView;

import app.capture2.ViewUpdateAction;
import app.core.LoadingUtil;
import app.list3.ItemBinder;
import live.LiveValue2;

import java.util.List;

import parcel2.Marker;
import presenter.PresenterScope;

public final class IndexHolder extends ItemBinder {

    public IndexHolder() {
        super(1);
    }

    @Override
    public final void bindModel(Object x) {
        super.bindModel((Marker) x);
        refreshIndex();
    }

    @Override
    public final void attach(View view, PresenterScope presenter) {
        super.attach(view, (PickViewHolder) presenter);
        getRepository().categories.observers.observe(new ViewUpdateAction(7, this));
    }

    public final void refreshIndex() {
        TextView tv = (TextView) view;
        // Hidden before the list is read, so categories is consulted only while isLoading is true.
        if (!getRepository().isLoading.value) {
            tv.setVisibility(View.GONE);
            return;
        }

        LiveValue2 ref = getRepository().categories;
        LoadingUtil.assertMainThread();

        int i = ((List<Marker>) ref.value).indexOf(model);
        // indexOf returns -1 when the Marker is absent, so i + 1 is 0 and the label hides; a
        // Marker at index 0 shows "1".
        if (i + 1 > 0) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(String.valueOf(i + 1));
        } else {
            tv.setVisibility(View.GONE);
        }
    }
}
