/*
 * Wires the record-delete view's clicks to an ActionClickListener built from the compose scope and
 * code 1; no model data is shown.
 */
package app.publish2;

import android.view.View;

import app.core.ViewUtils;
import app.resetpassword.ResetStepPresenter;

public final class RecordDeleteBinder extends ResetStepPresenter<View, Void, ComposeState> {
    public RecordDeleteBinder() {
        super(5);
    }

    @Override
    public final void attach(View view, ComposeState scope) {
        super.attach(view, scope);
        ViewUtils.onClick(view, new ActionClickListener(scope, 1), true);
    }
}
