/*
 * Root presenter of the picker screen that maps view ids to their child presenters; the first-item
 * presenter is registered under id 0 rather than a view id.
 */
package picker;

import comment2.CommentBasePresenter;

import com.jalroto.jalroto.R;

public final class PickerPresenterRegistry extends CommentBasePresenter {
    public PickerPresenterRegistry() {
        addChild(R.id.cancel, new CancelPresenter());
        addChild(R.id.confirm, new ConfirmPresenter());
        addChild(R.id.title_area, new TitleAreaPresenter());
        addChild(R.id.preview, new PreviewPresenter());
        addChild(R.id.square_crop, new SquareCropPresenter());
        addChild(R.id.multi_select, new MultiSelectPresenter());
        addChild(0, new FirstItemPresenter());
    }
}
