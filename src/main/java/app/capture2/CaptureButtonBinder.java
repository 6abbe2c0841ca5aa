/*
 * Binds the capture button so it stays enabled at full alpha while the title value is null and is
 * dimmed to half alpha once a value is set; clicks go to a ClickHandler with code 1.
 */
package app.capture2;

import app.core.ViewUtils;
import presenter.PresenterScope;
import app.ui.action.ClickHandler;
import app.list2.BaseItemBinder;

import android.view.View;

public final class CaptureButtonBinder extends BaseItemBinder {

    public CaptureButtonBinder() {
        super(0);
    }

    @Override
    public final void attach(View view, PresenterScope scope) {
        CaptureViewModel model = (CaptureViewModel) scope;
        super.attach(view, (PresenterScope) model);
        // TextBindAction mode 0 enables the button only while the observed value is null.
        model.titleData.observers.add(new TextBindAction(view, 0));
        ViewUtils.setClickListener(view, new ClickHandler(1, model), true);
    }

}
