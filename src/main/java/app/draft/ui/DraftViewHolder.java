/*
 * Presenter context for the draft list. The draft holders cast their context to this type to reach
 * its activity.
 */
package app.draft.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.dalsania.list.PresenterContext;
import app.ui.fragment.BaseFragment;

public final class DraftViewHolder extends PresenterContext {
    public DraftViewHolder(BaseFragment<?, ?> fragment, RecyclerView recyclerView) {
        super(fragment, recyclerView);
    }
}
