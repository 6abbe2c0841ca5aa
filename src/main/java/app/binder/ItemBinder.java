package app.binder;

import android.view.View;

import app.dalsania.list.PresenterContext;
import app.dalsania.list.PresenterListAdapter;
import app.model.dream.FeedItem;

/**
 * A list row's presenter seen from its model first: bind(model) and onViewCreated(view, host) are
 * the presenter's bindModel and attach under the names the feed binders use, and view and host
 * hold what attach was given. MODEL is bounded by FeedItem so that bind(MODEL) does not erase to
 * PresenterGroup.bind(Object).
 */
public class ItemBinder<MODEL extends FeedItem, HOST extends PresenterContext> extends PresenterListAdapter<HOST, MODEL> {
    public View view;
    public HOST host;

    public void bind(MODEL data) {
        super.bindModel(data);
    }

    public void onViewCreated(View view, HOST host) {
        super.attach(view, host);
    }

    @Override
    public final void bindModel(MODEL model) {
        bind(model);
    }

    @Override
    public final void attach(View view, HOST host) {
        this.view = view;
        this.host = host;
        onViewCreated(view, host);
    }
}
