/*
 * Binds the login entry on the register form. On attach it casts the scope to RegisterViewModel
 * and sets the view's click listener to a ClickHandler built from 11 and this binder.
 */
package app.register;

import app.core.ViewUtils;
import app.list2.BaseItemBinder;
import permission.ClickHandler;

import android.view.View;

public final class LoginBinder extends BaseItemBinder {
    public LoginBinder() {
        super(0);
    }

    @Override
    public final void attach(View view, presenter.PresenterScope scope) {
        super.attach(view, (RegisterViewModel) scope);
        ViewUtils.setClickListener(view, new ClickHandler(11, this), true);
    }
}
