/*
 * On every layout change, gives the stored target view a rounded outline sized from the new bounds
 * and turns on clipping to it; the view passed to the callback is replaced by targetView.
 */
package app.profile2;

import android.view.View;

public final class OutlineLayoutListener
    implements android.view.View.OnLayoutChangeListener
{

    @Override
    public final void onLayoutChange(View view, int i, int j, int k, int l, int i1, int j1, int k1, int l1)
    {
        view = targetView;
        // The arguments are the new right, left, bottom and top, in the order the provider's
        // constructor takes them.
        view.setOutlineProvider(new RoundRectOutlineProvider(k, i, l, j));
        view.setClipToOutline(true);
    }

    public OutlineLayoutListener(UserViewPagerBinder userviewpagerbinder, View view)
    {
        outlineOwner = userviewpagerbinder;
        targetView = view;
    }

    public final UserViewPagerBinder outlineOwner;
    public final View targetView;
}
