/*
 * Handles focus changes in one of two modes, chosen by type. Mode 0 sets the search view model's
 * loading flag to true when the view gains focus and ignores focus loss. Any other type reapplies
 * a FormField's current state on every focus change, whether focus was gained or lost.
 */
package search2;

import android.view.View;

import form.FormField;

public final class FocusListener implements View.OnFocusChangeListener {

    public final int type;
    public final Object target;

    public FocusListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }
    
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (type) {

            case 0: {
                SearchViewModel viewModel = (SearchViewModel) target;
                if (hasFocus) viewModel.loading.set(true);
                return;
            }

            default: {
                // target must match the type, or this cast throws ClassCastException.
                FormField host = (FormField) target;
                host.applyState(host.getState());
                return;
            }
        }
    }
}
