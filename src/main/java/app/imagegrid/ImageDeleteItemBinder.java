/*
 * Binds a PostImage list item by adding two child binders: an ItemBinder for the image view and an
 * ItemDeleteAction for the delete view.
 */
package app.imagegrid;

import com.jalroto.jalroto.R;

import app.dalsania.list.PresenterListAdapter;
import app.list3.ItemBinder;
import app.model2.PostImage;

public final class ImageDeleteItemBinder extends PresenterListAdapter<ImageItemPresenter, PostImage> {
    public ImageDeleteItemBinder() {
        addChild(R.id.image, new ItemBinder(3));
        addChild(R.id.delete, new ItemDeleteAction());
    }
}
