/*
 * Binds the confirm view. It is visible only while the title value is non-null, both when bound
 * and on later changes through EnableAction mode 0. A click launches with the current value
 * through ClickAction mode 1.
 */
package app.capture2;

import app.core.LoadingUtil;
import app.core.ViewUtils;
import live.LiveValue2;
import presenter.PresenterScope;
import app.list2.BaseItemBinder;

import android.view.View;

public final class ConfirmBinder extends BaseItemBinder {

    public ConfirmBinder() {
        super(0);
    }

    @Override
    public final void bindModel(Object model) {
        super.bindModel((Void) model);
        View view = this.view;
        LiveValue2 titleData = ((CaptureViewModel) scope).titleData;
        LoadingUtil.checkMainThread();
        // Sets the starting visibility from the current value; for example, the view is hidden
        // before any result is set.
        boolean value = titleData.value != null;
        ViewUtils.setVisible(view, value);
    }

    @Override
    public final void attach(View view, PresenterScope scope) {
        CaptureViewModel model = (CaptureViewModel) scope;
        super.attach(view, (PresenterScope) model);
        model.titleData.observers.add(new EnableAction(view, 0));
        ViewUtils.setClickListener(view, new ClickAction(model, 1), true);
    }

}
