/*
 * Configures a recycler list fragment of DreamInfo items: one DreamItemProvider is the adapter, a
 * new ListPageTask loads data, and a component factory builds a BaseItemBinder group and a
 * DreamListScope for each host. The scope receives the same adapter instance that createAdapter
 * returns, so presenters and the list work on one adapter.
 */
package ui.base;

import presenter.ComponentFactory;

import app.dream.list.DreamItemProvider;
import app.dream.model.DreamInfo;
import app.dalsania.list.BaseListAdapter;
import app.dalsania.list.ListLoader;
import app.dalsania.list.RecyclerListFragment;
import app.feed2.CommentAdapter;
import app.list2.BaseItemBinder;
import app.task3.ListPageTask;
import presenter.PresenterScope;
import presenter.PresenterGroup;
import presenter.PresenterScope;
import scope.DreamListScope;

public class BaseFragment extends RecyclerListFragment<CommentAdapter, DreamInfo, DreamListScope, Void> {
    /**
     * Created once per fragment; createAdapter and createScope both hand out this instance.
     */
    public final DreamItemProvider adapter = new DreamItemProvider();

    @Override
    public final BaseListAdapter<CommentAdapter, DreamInfo> createAdapter() {
        return adapter;
    }

    @Override
    public final ListLoader<DreamInfo> createLoader() {
        return new ListPageTask();
    }


    @Override
    public final ComponentFactory createComponentFactory() {
        return new ComponentFactory(3) {
            @Override
            public final PresenterGroup<DreamListScope, Void> createGroup() {
                return new BaseItemBinder();
            }

            @Override
            public final PresenterScope createScope(app.ui.fragment.BaseFragment host) {
                // The parameter type is app.ui.fragment.BaseFragment, a different class with the
                // same simple name, and BaseFragment.this reaches this fragment's adapter from
                // inside the anonymous factory.
                return new DreamListScope(host, BaseFragment.this.adapter);
            }
        };
    }
}
