/*
 * Handles the keyboard's search action on the search field. A non-blank entry hides the keyboard,
 * stores the trimmed text as the query, enables results and clears loading. The return value tells
 * the framework whether the action was consumed.
 */
package search2;

import app.core.ScreenMetrics;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

public final class SearchSubmitListener implements TextView.OnEditorActionListener {

    public final EditText editText;
    public final View view;
    public final SearchViewModel viewModel;

    public SearchSubmitListener(EditText editText, View view, SearchViewModel viewModel) {
        this.editText = editText;
        this.view = view;
        this.viewModel = viewModel;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        EditText editText = this.editText;
        View view = this.view;
        SearchViewModel viewModel = this.viewModel;
        boolean success = false;

        // Only the search action with non-empty text submits; whitespace-only text does not pass
        // this check.
        if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(editText.getText().toString().trim())) {
            ScreenMetrics.hideKeyboard(view);
            // The trimmed text is stored, so "  cats " becomes "cats".
            viewModel.query.set(editText.getText().toString().trim());
            viewModel.searchEnabled.set(true);
            // Clearing loading last triggers ValueObserver mode 0 on the field, which hides the
            // keyboard and drops focus.
            viewModel.loading.set(false);
            success = true;
        }
        
        // Returning false leaves other actions, and blank searches, to the TextView's default
        // handling.
        return success;
    }
}
