/*
 * A RecyclerListFragment that shows DreamInfo items through a DreamItemProvider adapter. Its data
 * comes from a ModeRequest built from the count in the fragment's ParcelableCounter argument.
 * Presenters come from PageFactory. An EventHandler is registered with the session listener source
 * between onCreate and onDestroy.
 */
package page;

import android.os.Bundle;

import presenter.ComponentFactory;

import app.dream.list.DreamItemProvider;
import app.dream.model.DreamInfo;
import app.dalsania.list.BaseListAdapter;
import app.dalsania.list.ListLoader;
import app.dalsania.list.RecyclerListFragment;
import app.feed2.CommentAdapter;
import app.home2.EventHandler;
import app.request3.ModeRequest;
import app.session.SessionListeners;
import app.ui.binder.PresenterHolder;

import counter.ParcelableCounter;

import app.util.CollectionUtils;

public class PageActivity extends RecyclerListFragment<CommentAdapter, DreamInfo, PresenterHolder, Void> {

    public static final int VIEW_TYPE = 0;
    /**
     * Built with code 5 and this fragment; it is registered with the shared session source only
     * while the fragment exists.
     */
    public final EventHandler helper = new EventHandler(5, this);

    @Override
    public final ComponentFactory createComponentFactory() {
        return new PageFactory();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Paired with the unregister in onDestroy, so the shared source does not keep this
        // fragment after it is destroyed.
        SessionListeners.Holder.instance.listeners.source.register(this.helper);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SessionListeners.Holder.instance.listeners.source.unregister(this.helper);
    }

    @Override
    public final BaseListAdapter<CommentAdapter, DreamInfo> createAdapter() {
        return new DreamItemProvider();
    }

    @Override
    public final ListLoader<DreamInfo> createLoader() {
        // Expects the fragment arguments to hold a ParcelableCounter; any other type fails the
        // cast.
        ParcelableCounter counter = (ParcelableCounter) CollectionUtils.getFragmentArgs(this);
        return new ModeRequest(counter.count);
    }
}
