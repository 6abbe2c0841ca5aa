/*
 * Presenter that binds a PairClickListener with action 4 to its view, passing itself and its scope
 * so the click can reach both.
 */
package share;

import android.view.View;

import app.core.ViewUtils;

import permission.PairClickListener;

import presenter.PresenterGroup;
import presenter.PresenterScope;

public final class ShareClickPresenter extends PresenterGroup<PresenterScope, Void> {

    @Override
    public final void attach(View view, PresenterScope presenterContext) {
        super.attach(view, presenterContext);

        ViewUtils.setClickListener(view, new PairClickListener(4, this, presenterContext), true);
    }

}
