/*
 * Binds the cancel view so that a click finishes the activity that owns the capture model, using
 * ClickAction mode 0.
 */
package app.capture2;

import app.core.ViewUtils;
import presenter.PresenterScope;
import app.list2.BaseItemBinder;

import android.view.View;

public final class CancelBinder extends BaseItemBinder {

    public CancelBinder() {
        super(0);
    }

    @Override
    public final void attach(View view, PresenterScope scope) {
        CaptureViewModel model = (CaptureViewModel) scope;
        super.attach(view, (PresenterScope) model);
        ViewUtils.setClickListener(view, new ClickAction(model, 0), true);
    }

}
