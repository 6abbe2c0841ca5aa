/*
 * Base for fragments that show one vertical RecyclerView list plus a presenter group.
 * bindContentView creates the subclass's adapter and wires it to this fragment and the recycler.
 * It then builds the subclass's ComponentFactory, attaches its group under a shared scope and
 * binds a null model. onDestroyView detaches the adapter again.
 */
package app.list;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalroto.jalroto.R;

import app.dalsania.list.PresenterContext;
import app.dalsania.list.BaseListAdapter;
import permission.PermissionFragment;
import presenter.PresenterGroup;
import presenter.PresenterScope;

public abstract class BaseRecyclerFragment<ITEM_PRESENTER_CONTEXT extends PresenterContext, ITEM_MODEL, FRAGMENT_PRESENTER_CONTEXT extends PresenterScope, FRAGMENT_MODEL> extends PermissionFragment<FRAGMENT_PRESENTER_CONTEXT, FRAGMENT_MODEL> {
    public RecyclerView recyclerView;
    public BaseListAdapter<ITEM_PRESENTER_CONTEXT, ITEM_MODEL> itemAdapter;

    public abstract BaseListAdapter<ITEM_PRESENTER_CONTEXT, ITEM_MODEL> createAdapter();

    @Override
    public final int getContentViewLayoutId() {
        // Final, so every subclass uses this layout and depends on it containing recycler_view.
        return R.layout.fragment_calendar_sort;
    }

    @Override
    public void bindContentView(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        itemAdapter = createAdapter();
        // The adapter's callbacks are cleared and its fragment and recycler links are set before
        // setAdapter, so it is fully wired when attached.
        itemAdapter.resultCallback = null;
        itemAdapter.emptyStateListener = null;
        itemAdapter.fragment = this;
        itemAdapter.recyclerView2 = recyclerView;
        recyclerView.setAdapter(itemAdapter);
        componentFactory = createComponentFactory();
        PresenterGroup group = componentFactory.createGroup();
        // createGroup may return null; then no scope is made or attached and the group field is
        // left as it was, but bindModel(null) still runs.
        if (group != null) {
            PresenterScope scope = componentFactory.createScope(this);
            componentFactory.shareScope(presenterContext, scope);
            group.attach(view, scope);
            componentFactory.group = group;
        }
        componentFactory.bindModel(null);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (recyclerView != null) {
            // Detaching the adapter drops the view's hold on it, since the adapter keeps links to
            // this fragment and the recycler.
            recyclerView.setAdapter(null);
        }
    }
}
