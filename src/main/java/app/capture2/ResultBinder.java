/*
 * Binds the captured-result image view with ViewUpdateAction type 0, so each new path loads that
 * file into the image and a null path hides it.
 */
package app.capture2;

import presenter.PresenterScope;
import app.list2.BaseItemBinder;

import android.view.View;

public final class ResultBinder extends BaseItemBinder {

    public ResultBinder() {
        super(0);
    }

    @Override
    public final void attach(View view, PresenterScope scope) {
        CaptureViewModel model = (CaptureViewModel) scope;
        super.attach(view, (PresenterScope) model);
        model.titleData.observers.add(new ViewUpdateAction(0, this));
    }

}
