/*
 * Binds the search screen's cancel control to the SearchViewModel. Each bind clears the loading
 * flag, clicks go to ClickHandler mode 14, and the view observes loading through EnableAction mode
 * 1.
 */
package search2;

import app.capture2.EnableAction;
import app.core.ViewUtils;
import app.list2.BaseItemBinder;

import android.view.View;

import permission.ClickHandler;

import presenter.PresenterScope;

public final class CancelBinder extends BaseItemBinder {

    public CancelBinder() {
        super(0);
    }

    @Override
    public void bindModel(Object data) {
        // The cast fits because the data for this binder is always Void.
        super.bindModel((Void) data);

        SearchViewModel viewModel = (SearchViewModel) context;
        viewModel.loading.set(false);
    }

    @Override
    public void attach(View view, PresenterScope scope) {
        SearchViewModel viewModel = (SearchViewModel) scope;
        super.attach(view, viewModel);

        ViewUtils.setOnClick(view, new ClickHandler(14, viewModel), true);
        viewModel.loading.observers.add(new EnableAction(view, 1));
    }
}
