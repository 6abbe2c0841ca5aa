package app.ui;

import android.view.View;

import app.register.PrivacyBinder;
import app.register.RegisterViewModel;

/** The register form's terms line: a tap ticks or unticks it, and the form remembers the choice. */
public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        PrivacyBinder binder = (PrivacyBinder) target;
        boolean selected = !view.isSelected();
        view.setSelected(selected);
        ((RegisterViewModel) binder.context).privacyAgreed.setValue(selected);
    }
}
