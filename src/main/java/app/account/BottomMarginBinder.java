/*
 * Pushes the form upward by setting its root view's bottom margin to one third of the screen
 * height, using integer math.
 */
package app.account;

import android.view.ViewGroup;

import app.core.ScreenMetrics;

import presenter.PresenterGroup;
import presenter.PresenterScope;

/**
 * 微调表单位置
 */
public final class BottomMarginBinder extends PresenterGroup<PresenterScope, Void> {

    @Override
    public void bindModel(Void model) {
        super.bindModel(model);
        // Multiplication happens before division, so a height of 1920 gives 640. The root's layout
        // params must be MarginLayoutParams.
        int bottomMargin = ScreenMetrics.getScreenHeight() * 1 / 3;

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
        lp.bottomMargin = bottomMargin;
        rootView.setLayoutParams(lp);
    }
}
