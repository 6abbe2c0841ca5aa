/*
 * Runs one keyboard action on a SearchView, chosen by the mode given at construction. For mode 0
 * it first tries the WindowInsetsController when the view opts into it and one exists. It falls
 * back to InputMethodManager when the view has not opted in or the controller lookup returns null.
 */
package searchview;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.material.search.SearchView;

import compat.ContextHelper;

public final class SearchViewRunnable implements Runnable {

    public final int mode;

    public final com.google.android.material.search.SearchView searchView;

    /**
     * Mode 0 focuses the text field and shows the keyboard; any other mode asks the search
     * view to do so when it shows the keyboard on its own.
     */
    public SearchViewRunnable(SearchView searchView, int mode) {
        this.mode = mode;
        this.searchView = searchView;
    }

    @Override
    public final void run() {
        switch(this.mode) {
            case 0:
                com.google.android.material.search.SearchView view = this.searchView;

                // Sends the accessibility focus event (type 8, TYPE_VIEW_FOCUSED) only when the
                // focus request succeeded.
                if (view.getEditText().requestFocus()) {
                    view.getEditText().sendAccessibilityEvent(8);
                }

                EditText editText = view.getEditText();

                boolean useController = view.isUseWindowInsetsController();
                if (useController) {
                    WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(editText);
                    if (controller != null) {
                        controller.show(WindowInsetsCompat.Type.ime());
                        // This break is reached only through the controller path; without a
                        // controller, control falls through to the input method manager below.
                        break;
                    }
                }
                // fall back to the input method manager
                Context context = editText.getContext();
                Object lock = ContextHelper.lock;
                // Flag 1 is SHOW_IMPLICIT, which marks the keyboard request as not explicitly made
                // by the user.
                ContextHelper.services.getSystemService(context, InputMethodManager.class).showSoftInput(editText, 1);
                break;
            default:
                // Does nothing when auto-show is off.
                if (this.searchView.isAutoShowKeyboard()) this.searchView.requestFocusAndShowKeyboard();
                break;
        }

    }
}
