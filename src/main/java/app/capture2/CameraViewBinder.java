/*
 * Binds the camera preview view and registers a capture callback in the model's click actions, so
 * a later action there starts a still capture using this binder's view.
 */
package app.capture2;

import presenter.PresenterScope;
import app.list2.BaseItemBinder;

import android.view.View;

public final class CameraViewBinder extends BaseItemBinder {

    public CameraViewBinder() {
        super(0);
    }

    @Override
    public final void attach(View view, PresenterScope scope) {
        CaptureViewModel model = (CaptureViewModel) scope;
        super.attach(view, model);
        // The callback keeps a reference to this binder and reads its view only when the action
        // fires.
        model.clickActions.actions.add(new CaptureStartCallback(this, model));
    }

}
