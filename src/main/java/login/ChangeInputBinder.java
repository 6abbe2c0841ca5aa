/*
 * Makes the input switch label a click target that flips between phone and email login, giving the
 * listener the login model and the label whose text it rewrites.
 */
package login;

import app.ui.action.ActionBaseHolder;

import android.widget.TextView;

public final class ChangeInputBinder extends ActionBaseHolder {
    @Override
    public final void bindModel(Object rawModel) {
        super.bindModel((Void) rawModel);
        TextView textView = (TextView) this.rootView;
        LoginViewModel vm = (LoginViewModel) this.context;
        LoginModeToggleListener listener = new LoginModeToggleListener(vm, textView);
        textView.setOnClickListener(listener);
    }
}
