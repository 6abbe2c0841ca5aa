/*
 * Item binder that, on a bind while no category is selected, computes aspect values for the bound
 * Marker and stores that Marker as the selection. It also sets a click dispatcher on its root
 * view.
 */
package photopick2;

import android.view.View;

import app.core.BitmapUtils;
import app.core.LoadingUtil;
import app.core.ViewUtils;
import app.filter.FilterStore;
import live.LiveValue2;
import app.list3.ItemBinder;
import app.model.LevelInfo;
import app.ui.action.OnClickDispatcher;
import app.ui.fragment.BaseFragment;
import app.util.CollectionUtils;

import com.dream.feature.model.photopick.AspectRatios;

import parcel2.Marker;
import presenter.PresenterScope;

public final class AspectRatioHolder
        extends ItemBinder {

    public AspectRatioHolder() {
        super(1);
    }

    @Override
    public final void bindModel(Object obj) {
        Marker imageFile = (Marker) obj;
        super.bindModel(imageFile);
        FilterStore vm = getRepository();

        LiveValue2 ref = vm.selectedCategory;
        // The selection is read and set only on the main thread.
        LoadingUtil.assertMainThread();
        // Only a bind that finds the selection empty does this work; later binds leave the stored
        // Marker as it is.
        if (ref.value == null) {
            LevelInfo levelInfo = CollectionUtils.getLevelInfo((BaseFragment) ((PickViewHolder) presenterContext).fragment);
            imageFile.x = BitmapUtils.getAspectRatio(imageFile.title);
            // y takes the fragment's level scale unless it is 0, in which case a default is
            // derived from x. Example: scale 0 gives getDefaultAspect(x), and scale 1.5 gives 1.5.
            imageFile.y = levelInfo.scale == 0f ? AspectRatios.getDefaultAspect(imageFile.x) : levelInfo.scale;
            ref.setValue(imageFile);
        }
    }

    @Override
    public final void attach(View root, PresenterScope presenter) {
        // The scope must be a PickViewHolder; any other scope fails this cast.
        super.attach(root, (PickViewHolder) presenter);
        ViewUtils.setClickListener(root, new OnClickDispatcher(14, this), true);
    }
}
