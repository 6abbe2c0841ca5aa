/*
 * Shows or hides the shadow view as the loading flag changes, through ValueObserver mode 1, so it
 * is visible while loading is true.
 */
package search2;

import android.view.View;

import app.list2.BaseItemBinder;

import presenter.PresenterScope;

public final class ShadowBinder extends BaseItemBinder {

    public ShadowBinder() {
        super(0);
    }

    @Override
    public void attach(View view, PresenterScope scope) {
        SearchViewModel viewModel = (SearchViewModel) scope;
        super.attach(view, viewModel);

        viewModel.loading.observers.add(new ValueObserver(view, 1));
    }
}
