/*
 * Sets the height of the form header's root view to two thirds of the screen height, using integer
 * math.
 */
package app.account;

import android.view.ViewGroup;

import app.core.ScreenMetrics;

import presenter.PresenterGroup;
import presenter.PresenterScope;

/**
 * 表单头部占视口上部的比例
 */
public final class TopHalfHeightBinder extends PresenterGroup<PresenterScope, Void> {

    @Override
    public void bindModel(Void model) {
        super.bindModel(model);
        // Multiplying first keeps precision: 1920 * 2 / 3 gives 1280, whereas 2 / 3 alone would be
        // 0. The root's params must be MarginLayoutParams.
        int height = ScreenMetrics.getScreenHeight() * 2 / 3;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
        lp.height = height;
        rootView.setLayoutParams(lp);
    }
}
