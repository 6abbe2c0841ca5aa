/*
 * Presenter context for the topic list; TopicTagBinder casts its context to this type to reach the
 * fragment.
 */
package app.topic.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.dalsania.list.PresenterContext;
import app.ui.fragment.BaseFragment;

public final class TopicViewHolder extends PresenterContext {
    public TopicViewHolder(BaseFragment<?, ?> fragment, RecyclerView recyclerView) {
        super(fragment, recyclerView);
    }

}
