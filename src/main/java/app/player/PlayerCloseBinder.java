/*
 * Binds the player's close button. attach casts the scope to PlayerBindingContext, so it must be
 * one, and bindItem runs the base binding before it sets a click listener on the view.
 */
package app.player;

import android.view.View;

import app.core.ViewUtils;
import app.resetpassword.ResetStepPresenter;
import app.ui.action.ClickDispatcher;

import presenter.PresenterScope;

public class PlayerCloseBinder extends ResetStepPresenter {

    public PlayerCloseBinder() {
        super(4);
    }

    @Override
    public void attach(View view, PresenterScope state) {
        bindItem(view, (PlayerBindingContext) state);
    }

    @Override
    public void bindItem(View view, PlayerBindingContext state) {
        super.bindItem(view, state);
        ViewUtils.setClickListener(view, new ClickDispatcher(9, this), true);
    }
}
