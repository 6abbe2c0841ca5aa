/*
 * After the parent stores the bound PostImage, the root view gets a ClickDispatcher built with
 * this binder as its click listener.
 */
package app.imagegrid;

import app.dalsania.list.PresenterListAdapter;
import app.model2.PostImage;
import app.ui.ClickDispatcher;

import app.core.ViewUtils;

public final class ItemDeleteAction extends PresenterListAdapter<ImageItemPresenter, PostImage> {
    @Override
    public final void bindModel(PostImage item) {
        super.bindModel(item);
        ViewUtils.setOnClickListener(rootView, new ClickDispatcher(9, this), true);
    }
}
