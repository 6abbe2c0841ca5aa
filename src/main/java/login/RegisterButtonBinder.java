/*
 * Wires the register view when it is attached: the scope must be the login model, and taps go to a
 * click handler from the permission package created with kind 10.
 */
package login;

import app.ui.action.ActionBaseHolder;
import app.core.ViewUtils;

import android.view.View;

import permission.ClickHandler;

import presenter.PresenterScope;

public final class RegisterButtonBinder extends ActionBaseHolder {
    @Override
    public final void attach(View view, PresenterScope scope) {
        super.attach(view, (LoginViewModel) scope);
        ClickHandler click = new ClickHandler(10, this);
        ViewUtils.setOnClick(view, click, true);
    }
}
