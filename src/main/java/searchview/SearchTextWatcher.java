/*
 * Shows the search view's clear button while the text is non-empty and hides it when the text is
 * empty; only onTextChanged acts, and the other two callbacks do nothing.
 */
package searchview;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.search.SearchView;

public final class SearchTextWatcher implements TextWatcher {

    public final com.google.android.material.search.SearchView searchView;

    public SearchTextWatcher(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        int visibility;
        if (text.length() > 0) {
            // 0 is View.VISIBLE and 8 is View.GONE, so with empty text the button takes no layout
            // space at all, rather than leaving a blank gap.
            visibility = 0;
        } else {
            visibility = 8;
        }

        this.searchView.findViewById(com.google.android.material.R.id.search_view_clear_button).setVisibility(visibility);
    }
}
