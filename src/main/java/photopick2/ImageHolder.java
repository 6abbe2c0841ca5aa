/*
 * Binds a Marker by loading the file at its title path into the item view with Glide, so the bound
 * view must be an ImageView.
 */
package photopick2;

import android.widget.ImageView;

import app.list3.ItemBinder;

import com.bumptech.glide.Glide;

import parcel2.Marker;

import java.io.File;

public final class ImageHolder
        extends ItemBinder {

    public ImageHolder() {
        super(1);
    }

    @Override
    public final void bindModel(Object imageFile) {
        super.bindModel((Marker) imageFile);
        ImageView iv = (ImageView) view;
        Glide.with(iv).load(new File(((Marker) imageFile).title)).into(iv);
    }
}
