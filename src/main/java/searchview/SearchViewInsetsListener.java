package searchview;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.d1_2;
import androidx.core.view.r_2;

import com.google.android.material.search.SearchView;

public final class SearchViewInsetsListener implements r_2 {

    public final ViewGroup.MarginLayoutParams params;

    public final int startLeft;

    public final int endRight;


    /**
     * Keeps the margins captured before any insets were applied, so each pass adds insets to the
     * same base instead of stacking them.
     */
    public SearchViewInsetsListener(ViewGroup.MarginLayoutParams derivedParams, int initialStartMargin, int initialEndMargin) {
        this.params = derivedParams;
        this.startLeft = initialStartMargin;
        this.endRight = initialEndMargin;
    }

    @Override
    public final d1_2 c(View view, d1_2 windowInsets) {
        ViewGroup.MarginLayoutParams params = this.params;
        int startLeft = this.startLeft;
        int endRight = this.endRight;
        int i = SearchView.A;

        int leftInset = windowInsets.c();

        // Example: base 16 plus an inset of 48 gives 64; a later inset of 0 restores 16. The
        // insets are returned unchanged.
        params.leftMargin = startLeft + leftInset;
        params.rightMargin = endRight + windowInsets.d();
        return windowInsets;
    }

}
