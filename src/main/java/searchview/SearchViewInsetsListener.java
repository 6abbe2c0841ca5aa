/*
 * Keeps a view's horizontal margins clear of the system window insets. On every inset dispatch, it
 * sets the left and right margins to the base margins captured at construction plus the current
 * left and right insets.
 */
package searchview;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

import com.google.android.material.search.SearchView;

public final class SearchViewInsetsListener implements OnApplyWindowInsetsListener {

    public final ViewGroup.MarginLayoutParams params;

    public final int startLeft;

    public final int endRight;


    public SearchViewInsetsListener(ViewGroup.MarginLayoutParams derivedParams, int initialStartMargin, int initialEndMargin) {
        this.params = derivedParams;
        this.startLeft = initialStartMargin;
        this.endRight = initialEndMargin;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        ViewGroup.MarginLayoutParams params = this.params;
        int startLeft = this.startLeft;
        int endRight = this.endRight;

        int leftInset = windowInsets.getSystemWindowInsetLeft();

        // Adds to the stored base rather than the current margin, so repeated dispatches never
        // pile up: a base of 16 with a 24 px inset gives 40 every time. The insets are returned
        // unconsumed.
        params.leftMargin = startLeft + leftInset;
        params.rightMargin = endRight + windowInsets.getSystemWindowInsetRight();
        return windowInsets;
    }

}
