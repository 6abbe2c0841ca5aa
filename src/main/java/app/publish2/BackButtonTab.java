/*
 * Back button on the compose screen. A click calls the activity's onBackPressed through
 * ActionClickListener with id 0. attach also adds a back-press handler built on this presenter to
 * the owning activity.
 */
package app.publish2;

import android.view.View;

import app.core.ViewUtils;
import app.base2.BaseActivity;
import app.resetpassword.ResetStepPresenter;
import app.account.AccountActionGuard;
import presenter.PresenterScope;

public final class BackButtonTab extends ResetStepPresenter {
    public BackButtonTab() {
        super(5);
    }

    @Override
    public final void attach(View view, PresenterScope presenterScope) {
        ComposeState state = (ComposeState) presenterScope;
        super.attach(view, state);

        ViewUtils.setClickListener(view, new ActionClickListener(state, 0), true);

        // The owner must be a BaseActivity for both the cast and the handler registration.
        BaseActivity owner = (BaseActivity) state.owner;
        owner.addBackPressHandler(new AccountActionGuard(2, this));
    }
}
