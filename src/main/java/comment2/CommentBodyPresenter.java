/*
 * Shows its view only when the host fragment has a BottomSheetComponent registered, and hides it
 * otherwise. This runs right after the base group attaches to the view and the comment scope.
 */
package comment2;

import android.view.View;

import app.bottomsheet.BottomSheetComponent;
import app.core.ViewUtils;
import app.ui.fragment.BaseFragment;
import presenter.PresenterScope;

public final class CommentBodyPresenter extends CommentBasePresenter {
    @Override
    public final void attach(View view, PresenterScope presenterScope) {
        CommentContext context = (CommentContext) presenterScope;
        super.attach(view, context);
        ViewUtils.setVisible(view,
                ((BaseFragment) context.registry).getComponent(BottomSheetComponent.class) != null);
    }
}
