/*
 * Wires the search text field. Keyboard submits go to SearchSubmitListener and clicks go to
 * OnClickDispatcher mode 17. Gaining focus sets loading through FocusListener, and when loading
 * turns false, ValueObserver mode 0 hides the keyboard and clears focus. The query also has a
 * UiCallbackDispatcher on this field as an observer.
 */
package search2;

import app.core.ViewUtils;
import app.list2.BaseItemBinder;
import app.ui.action.OnClickDispatcher;
import app.ui.action.UiCallbackDispatcher;

import android.view.View;
import android.widget.EditText;

import presenter.PresenterScope;

public final class SearchInputBinder extends BaseItemBinder {

    public SearchInputBinder() {
        super(0);
    }

    @Override
    public void attach(View view, PresenterScope scope) {
        SearchViewModel viewModel = (SearchViewModel) scope;
        super.attach(view, viewModel);

        // The bound view must be an EditText, or this cast throws.
        EditText editText = (EditText) view;
        editText.setOnEditorActionListener(new SearchSubmitListener(editText, view, viewModel));
        ViewUtils.setOnClick(view, new OnClickDispatcher(17, viewModel), false);

        editText.setOnFocusChangeListener(new FocusListener(0, viewModel));
        viewModel.loading.observers.add(new ValueObserver(view, 0));

        viewModel.query.observers.add(new UiCallbackDispatcher(9, editText));
    }
}
