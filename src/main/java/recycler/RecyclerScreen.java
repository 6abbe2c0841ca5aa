/*
 * Root presenter that attaches an EventRegistrar to the recycler_view child of its view.
 */
package recycler;

import com.jalroto.jalroto.R;

import comment2.CommentBasePresenter;

public final class RecyclerScreen extends CommentBasePresenter {

    public RecyclerScreen() {
        super();
        addChild(R.id.recycler_view, new EventRegistrar());
    }
}
