/*
 * Binds the recapture view. It is visible only while the title value is non-null, both when bound
 * and on later changes, and clicks go to the permission package's ClickHandler with code 3.
 */
package app.capture2;

import app.core.LoadingUtil;
import app.core.ViewUtils;
import permission.ClickHandler;
import live.LiveValue2;
import presenter.PresenterScope;
import app.list2.BaseItemBinder;

import android.view.View;

public final class ReCaptureBinder extends BaseItemBinder {

    public ReCaptureBinder() {
        super(0);
    }

    @Override
    public final void bindModel(Object model) {
        super.bindModel((Void) model);
        View view = this.view;
        // 根据标题数据是否为空决定显示或隐藏该控件
        LiveValue2 titleData = ((CaptureViewModel) scope).titleData;
        // The live value's field is read directly, so the main-thread check comes first.
        LoadingUtil.checkMainThread();
        boolean value = titleData.value != null;
        ViewUtils.setVisible(view, value);
    }

    @Override
    public final void attach(View view, PresenterScope scope) {
        CaptureViewModel model = (CaptureViewModel) scope;
        super.attach(view, (PresenterScope) model);
        // AlphaAction mode 0 applies the same non-null rule as bindModel to each later value.
        model.titleData.observers.add(new AlphaAction(view, 0));
        ViewUtils.setClickListener(view, new ClickHandler(3, model), true);
    }

}
