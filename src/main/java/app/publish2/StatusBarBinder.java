/*
 * Sizes the status bar view to the system status bar height and shifts it up by that height.
 */
package app.publish2;

import android.view.View;
import android.view.ViewGroup;

import app.core.ScreenMetrics;
import app.resetpassword.ResetStepPresenter;

public final class StatusBarBinder extends ResetStepPresenter<View, Void, ComposeState> {
    public StatusBarBinder() {
        super(5);
    }

    @Override
    public final void attach(View view, ComposeState scope) {
        super.attach(view, scope);
        View view2 = view;
        // The view's layout params must be MarginLayoutParams, or this cast throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)view2.getLayoutParams();
        //Height bar
        layoutParams.height = ScreenMetrics.getStatusBarHeight();
        // A negative top margin equal to the height pulls the view up by its own height; for a 72
        // px bar the margin is -72.
        layoutParams.topMargin = -layoutParams.height;
        view2.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
    }
}
