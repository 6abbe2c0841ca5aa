/*
 * Presenter context pairing a fragment with its RecyclerView. The unban flow reads both the
 * activity and the list adapter from it.
 */
package app.list3;

import androidx.recyclerview.widget.RecyclerView;

import app.dalsania.list.PresenterContext;
import app.ui.fragment.BaseFragment;

public final class RecyclerHolder extends PresenterContext {
    public RecyclerHolder(BaseFragment<?, ?> baseFragment, RecyclerView recyclerView) {
        super(baseFragment, recyclerView);
    }
}
