/*
 * Supplies a fresh page fragment for a given position and reports the provider interface class as
 * its key. Each call builds a new BaseFragment with the position stored in a ParcelHolder as its
 * arguments.
 */
package api2;

import app.listener.PhotoItemProvider;
import app.parcel.ParcelHolder;
import ui.base.BaseFragment;
import app.util.CollectionUtils;

public final class PhotoItemProviderImpl implements PhotoItemProvider {

    @Override
    public final BaseFragment getPhotoItem(int position) {
        BaseFragment fragment = new BaseFragment();
        ParcelHolder holder = new ParcelHolder();
        holder.value = position;
        // The position travels inside the fragment's arguments, so the fragment can read it after
        // it is created or recreated.
        CollectionUtils.putArguments(fragment, holder);
        return fragment;
    }

    @Override
    public final Class getKey() {
        // The key is the implemented interface, not this class, so lookups by PhotoItemProvider
        // find this implementation.
        return PhotoItemProvider.class;
    }
}
