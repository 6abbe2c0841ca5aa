/*
 * Shows the draft's images in a horizontal RecyclerView whose adapter is this binder's own
 * ItemTypeFactory. Binding copies the current list from draft.images into the adapter. Attaching
 * sets the layout manager, the adapter, a drag-to-reorder touch helper and an observer on
 * draft.images. Detaching removes the adapter from the view again.
 */
package app.publish2;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.LoadingUtil;
import app.ui.fragment.BaseFragment;
import app.dalsania.list.BaseListAdapter;
import app.resetpassword.ResetStepPresenter;
import adapter.ItemTypeFactory;

import live.LiveValue2;

import login.ValueDispatcher;

import java.util.List;

public final class SelectedPhotosBinder extends ResetStepPresenter<RecyclerView, Void, ComposeState> {
    /**
     * Also read by SelectedPhotosTouchCallback, which swaps this adapter's items when a photo is
     * dragged.
     */
    public final ItemTypeFactory itemFactory;

    public SelectedPhotosBinder() {
        super(5);
        this.itemFactory = new ItemTypeFactory(1);
    }

    @Override
    public final void bindModel(Void model) {
        super.bindModel(model);
        LiveValue2 value = ((ComposeState)this.context).draft.images;
        LoadingUtil.checkThread();
        List items = (List)value.value;
        this.itemFactory.setItems(items);
    }

    @Override
    public final void attach(View view, ComposeState scope) {
        super.attach(view, scope);
        View panelView = this.rootView;

        RecyclerView recyclerView = (RecyclerView)panelView;
		Object disposed = scope.owner;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));

		BaseListAdapter factory = this.itemFactory;
        // The adapter gets its fragment from the scope's registry, cast to BaseFragment.
        factory.fragment = (BaseFragment)scope.registry;
        factory.recyclerView2 = recyclerView;
        recyclerView.setAdapter((RecyclerView.Adapter)factory);

        SelectedPhotosTouchCallback listener = new SelectedPhotosTouchCallback(this, scope);
        // Dragging items left or right reorders them through SelectedPhotosTouchCallback, which
        // also receives the scope so it can reorder the draft list.
        new ItemTouchHelper(listener).attachToRecyclerView(recyclerView);

        scope.draft.images.observers.addObserver(new ValueDispatcher(2, this));
    }

    @Override
    public final void detach() {
        super.detach();
        // Setting the adapter to null removes the view's link to the adapter, which still holds
        // the fragment and this RecyclerView.
        RecyclerView.Adapter adapter = null;
        ((RecyclerView)this.rootView).setAdapter((RecyclerView.Adapter)adapter);
    }
}
