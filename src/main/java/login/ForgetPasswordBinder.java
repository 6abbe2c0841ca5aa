/*
 * Wires the forgot-password view when it is attached: the scope must be the login model, and taps
 * go to a shared click dispatcher created with kind 9.
 */
package login;

import app.ui.action.ActionBaseHolder;
import app.ui.action.OnClickDispatcher;
import app.core.ViewUtils;

import android.view.View;

import presenter.PresenterScope;

public final class ForgetPasswordBinder extends ActionBaseHolder {
    @Override
    public final void attach(View view, PresenterScope scope) {
        super.attach(view, (LoginViewModel) scope);
        OnClickDispatcher click = new OnClickDispatcher(9, this);
        ViewUtils.setOnClick(view, click, true);
    }
}
