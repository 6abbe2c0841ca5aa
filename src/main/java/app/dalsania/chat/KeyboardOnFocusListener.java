/*
 * Forces the soft keyboard open through the application's input method service whenever a view
 * gains focus; losing focus does nothing, since toggling then could reopen it.
 */
package app.dalsania.chat;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.core.AppState;

public final class KeyboardOnFocusListener implements View.OnFocusChangeListener {

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            InputMethodManager mgr = (InputMethodManager) AppState.application.getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }
}
