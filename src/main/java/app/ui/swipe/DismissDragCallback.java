/*
 * Dismisses a view for a SwipeDismissBehavior without a drag. If the behavior allows dismissal,
 * the view is shifted one full width to the side and made fully transparent, and true is returned;
 * otherwise false is returned. The side depends on the behavior's swipe direction and the layout
 * direction.
 */
package app.ui.swipe;

import android.view.View;

import androidx.core.view.ViewCompat;

import app.accessibility.ViewCommand;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class DismissDragCallback
    implements ViewCommand
{

    public DismissDragCallback(SwipeDismissBehavior swipedismissbehavior)
    {
        swipeBehavior = swipedismissbehavior;
    }

    @Override
    public final boolean perform(View view)
    {
        boolean flag = swipeBehavior.canSwipeDismissView(view);
        boolean flag1;
        if(flag)
        {
            // In ViewCompat, layout direction 1 is right-to-left.
            if(ViewCompat.getLayoutDirection(view) == 1)
            {
                flag = true;
            } else
            {
                flag = false;
            }
            // In SwipeDismissBehavior, direction 0 is start-to-end and 1 is end-to-start, so both
            // matching cases point left on screen; any other value, including 2 for any direction,
            // moves the view right.
            int i = swipeBehavior.swipeDirection;
            // Move the view out to the left or right depending on the swipe direction and layout direction
            if(i == 0 && flag || i == 1 && !flag)
            {
                flag1 = true;
            } else
            {
                flag1 = false;
            }
            i = view.getWidth();
            if(flag1)
            {
                // Example: a 300-pixel-wide view moving left is offset by -300, and otherwise by
                // +300.
                i = -i;
            }
            view.offsetLeftAndRight(i);
            view.setAlpha(0.0F);
            return true;
        }
        return false;
    }

    public final SwipeDismissBehavior swipeBehavior;
}
