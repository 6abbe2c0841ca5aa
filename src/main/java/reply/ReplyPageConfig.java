/*
 * Root reply presenter with two children: the input binder under id 0 and the list binder bound to
 * R.id.recycler_view.
 */
package reply;

import comment2.CommentBasePresenter;

import com.jalroto.jalroto.R;

public final class ReplyPageConfig extends CommentBasePresenter {
    public ReplyPageConfig() {
        addChild(0, new ReplyInputBinder());
        addChild(R.id.recycler_view, new ReplyListBinder());
    }
}
