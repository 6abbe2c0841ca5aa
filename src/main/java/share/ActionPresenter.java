/*
 * Presenter that makes its view clickable through DispatchClickListener action 0, which closes the
 * bottom sheet and reports selection 1 to the registered OnSelectListener.
 */
package share;

import android.view.View;

import app.core.ViewUtils;

import presenter.PresenterGroup;
import presenter.PresenterScope;

public final class ActionPresenter extends PresenterGroup<PresenterScope, Void> {

    @Override

    public final void attach(View target, PresenterScope context) {
        super.attach(target, context);
        ViewUtils.setClickListener(target, new DispatchClickListener(0, this, context), true);
    }
}
