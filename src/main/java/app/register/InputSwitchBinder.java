/*
 * Binds the text view that switches the register form between phone and email input, giving it an
 * InputToggleListener that holds the view model and this text view.
 */
package app.register;

import app.list2.BaseItemBinder;

import android.widget.TextView;

public final class InputSwitchBinder extends BaseItemBinder {
    public InputSwitchBinder() {
        super(0);
    }

    @Override
    public final void bindModel(Object obj) {
        super.bindModel((Void) obj);
        TextView textView = (TextView) this.rootView;
        RegisterViewModel registerViewModel = (RegisterViewModel) this.context;
        textView.setOnClickListener(new InputToggleListener(registerViewModel, textView));
    }
}
