package motion;

import presenter.ComponentFactory;

import app.binding.BindingHolder;
import app.binding.BindingRegistry;
import app.cache.CacheRecord;
import app.dalsania.list.BaseListAdapter;
import app.dalsania.list.ListLoader;
import app.dalsania.list.RecyclerListFragment;
import app.draft.DraftListConfig;
import app.draft.ui.DraftViewHolder;
import draft.load.DraftMigrator;

import app.ui.fragment.BaseFragment;
import presenter.PresenterGroup;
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

    @Override
    public ComponentFactory createComponentFactory() {
        return new DraftsFactory();
    }

    /**
     * The page's binders (BindingRegistry), attached to a BindingHolder of this page: a draft saved
     * while the page is open comes in through AppContext.eventState.
     */
    public static final class DraftsFactory extends ComponentFactory {

        public DraftsFactory() {
            super(3);
        }

        @Override
        public final PresenterGroup createGroup() {
            return new BindingRegistry();
        }

        @Override
        public final PresenterScope createScope(BaseFragment fragment) {
            return new BindingHolder(fragment);
        }
    }
}
