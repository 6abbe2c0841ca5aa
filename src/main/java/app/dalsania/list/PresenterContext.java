/*
 * Presenter scope for list rows that adds the RecyclerView the rows belong to, alongside the
 * fragment held by the superclass.
 */
package app.dalsania.list;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.fragment.BaseFragment;

import presenter.PresenterScope;

public class PresenterContext extends PresenterScope {
    public final RecyclerView recyclerView;

    public PresenterContext(BaseFragment<?, ?> fragment, RecyclerView recyclerView) {
        super(fragment);
        this.recyclerView = recyclerView;
    }
}
