/*
 * Ties the search result view to searchEnabled. Each bind resets the flag to false, and the view
 * observes it through TextBindAction mode 2. SearchSubmitListener sets the flag back to true when
 * a search is submitted.
 */
package search2;

import android.view.View;

import app.capture2.TextBindAction;
import app.list2.BaseItemBinder;

import presenter.PresenterScope;

public final class ResultListBinder extends BaseItemBinder {

    public ResultListBinder() {
        super(0);
    }
    
    @Override
    public void bindModel(Object data) {
        super.bindModel((Void) data);

        SearchViewModel viewModel = (SearchViewModel) context;
        viewModel.searchEnabled.set(false);
    }

    @Override
    public void attach(View view, PresenterScope scope) {
        SearchViewModel viewModel = (SearchViewModel) scope;
        super.attach(view, viewModel);

        viewModel.searchEnabled.observers.add(new TextBindAction(view, 2));
    }
}
