/*
 * Composite item binder that routes the image, index label and selection mask to their view ids,
 * and adds the aspect-ratio binder under id 0.
 */
package photopick2;

import app.list3.ItemBinder;

import com.jalroto.jalroto.R;

public final class PhotoPickAdapter extends ItemBinder {
    public PhotoPickAdapter() {
        super(1);
        addChild(R.id.image, new ImageHolder());
        addChild(0, new AspectRatioHolder());
        addChild(R.id.index, new IndexHolder());
        addChild(R.id.select_mask, new SelectMaskHolder());
    }
}
