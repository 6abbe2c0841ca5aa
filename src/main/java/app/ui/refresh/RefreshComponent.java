/*
 * Contract for one part of a pull-to-refresh layout that also hears state changes. It is set up
 * with a kernel, its height and the maximum drag height, then receives vertical moves, optional
 * horizontal drags, release, animation start, finish and reset, and it exposes its view, spinner
 * style and colors.
 */
package app.ui.refresh;

import android.view.View;

import app.refresh.listener.StateChangedListener;
import app.refresh.style.SpinnerMode;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public interface RefreshComponent extends StateChangedListener {

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    void onReleased(LayoutProvider layoutProvider, int height, int maxDragHeight);

    void onMoving(float percent, int offset, int height, int maxDragHeight, boolean dragging);

    void onReset();

    boolean isSupportHorizontalDrag();

    SpinnerMode getSpinnerStyle();

    View getView();

    int onFinish(LayoutProvider layoutProvider, boolean success);

    void onStartAnimator(LayoutProvider layoutProvider, int height, int maxDragHeight);

    void onInitialized(com.scwang.smart.refresh.layout.api.RefreshKernel kernel, int height, int maxDragHeight);

    void setPrimaryColors(int... colors);
}
