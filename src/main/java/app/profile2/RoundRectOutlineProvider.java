/*
 * Outline provider for a rounded rectangle anchored at the view's top-left corner, with width
 * right minus left and height bottom minus top taken from bounds fixed at construction, and a
 * corner radius from the user_view_pager_container_radius dimension.
 */
package app.profile2;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import app.core.ResourceUtils;

import com.jalroto.jalroto.R;

public final class RoundRectOutlineProvider extends ViewOutlineProvider
{

    @Override
    public final void getOutline(View view, Outline outline)
    {
        // For left 10, right 110, top 0 and bottom 50 the outline is 100 by 50, whatever the
        // view's current size.
        outline.setRoundRect(0, 0, right - left, bottom - top, ResourceUtils.getDimensionPixelSize2(R.dimen.user_view_pager_container_radius));
    }

    public RoundRectOutlineProvider(int i, int j, int k, int l)
    {
        right = i;
        left = j;
        bottom = k;
        top = l;
    }

    public final int right;
    public final int left;
    public final int bottom;
    public final int top;
}
