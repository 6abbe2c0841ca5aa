/*
 * Presenter context for the image item binders; it passes the fragment and RecyclerView straight
 * to PresenterContext.
 */
package app.imagegrid;

import androidx.recyclerview.widget.RecyclerView;

import app.dalsania.list.PresenterContext;
import app.ui.fragment.BaseFragment;

public final class ImageItemPresenter extends PresenterContext {
    public ImageItemPresenter(BaseFragment<?, ?> frag, RecyclerView rv) {
        super(frag, rv);
    }
}
