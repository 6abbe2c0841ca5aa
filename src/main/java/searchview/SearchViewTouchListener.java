/*
 * On any touch, clears focus and hides the keyboard, but only when the search view's soft input
 * mode is SOFT_INPUT_ADJUST_NOTHING. Returning false leaves the event unconsumed, so normal touch
 * handling continues.
 */
package searchview;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;

public final class SearchViewTouchListener implements View.OnTouchListener {

    public final com.google.android.material.search.SearchView searchView;

    public SearchViewTouchListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        SearchView target = this.searchView;

        if (target.getSoftInputMode() == android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING) {
            target.clearFocusAndHideKeyboard();
        }

        return false;
    }
}
