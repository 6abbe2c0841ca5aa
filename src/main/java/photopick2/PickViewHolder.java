/*
 * PresenterContext for the photo-pick list, holding the fragment and RecyclerView; this package's
 * item binders cast their scope to it.
 */
package photopick2;

import androidx.recyclerview.widget.RecyclerView;

import app.dalsania.list.PresenterContext;
import app.ui.fragment.BaseFragment;

public final class PickViewHolder extends PresenterContext {
    public PickViewHolder(BaseFragment<?, ?> baseFragment, RecyclerView recyclerView) {
        super(baseFragment, recyclerView);
    }
}
