package motion;

import app.cache.CacheRecord;
import app.dalsania.list.BaseListAdapter;
import app.dalsania.list.ListLoader;
import app.dalsania.list.RecyclerListFragment;
import app.draft.DraftListConfig;
import app.draft.ui.DraftViewHolder;
import draft.load.DraftMigrator;

import presenter.PresenterScope;

/**
 * The draft list: the signed-in user's saved drafts (DraftUtils, MMKV draft), newest first, in one
 * page, loaded by DraftMigrator (which first moves drafts of older per-user folders into the store).
 * DraftActions.getHomeItem creates it with its index as the argument.
 */
public class HomeScreen extends RecyclerListFragment<DraftViewHolder, CacheRecord, PresenterScope, Void> {

    @Override
    public BaseListAdapter<DraftViewHolder, CacheRecord> createAdapter() {
        return new DraftListConfig();
    }

    @Override
    public ListLoader<CacheRecord> createLoader() {
        return new DraftMigrator();
    }
}
