/*
 * Reply input presenter. On attach, it observes the scope's replyController.listLive and shows a
 * reply-success toast on each emission. The scope must be a ReplyPresenterContext, or the cast
 * throws.
 */
package reply;

import android.view.View;

import comment2.CommentBasePresenter;
import presenter.PresenterScope;

public final class ReplyInputBinder extends CommentBasePresenter {
    @Override
    public final void attach(View view, PresenterScope scope) {
        final ReplyPresenterContext p = (ReplyPresenterContext) scope;
        super.attach(view, p);
        p.replyController.listLive.observers.observe(new ReplySuccessObserver());
    }
}
