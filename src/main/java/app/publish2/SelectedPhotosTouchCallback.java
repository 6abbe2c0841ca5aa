package app.publish2;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

// Touch callback of the selected photo list
public final class SelectedPhotosTouchCallback 
	extends ItemTouchHelper.Callback {
    /**
     * Given to an ItemTouchHelper in SelectedPhotosBinder along with the binder and shared state.
     */
    public final SelectedPhotosBinder binder;
    public final ComposeState state;

	public SelectedPhotosTouchCallback(
		SelectedPhotosBinder photoPanel, 
		ComposeState state
	) {
		this.binder = photoPanel;
		this.state = state;
	}

	// The selected photos are dragged sideways to reorder them; nothing is swiped away.
	@Override
	public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
	}

	// The shown list and the draft's list move the photo together, so the draft keeps the order.
	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
		int from = source.getAdapterPosition();
		int to = target.getAdapterPosition();
		List shown = binder.itemFactory.items;
		List draft = (List) state.draft.images.value;
		if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) {
			return false;
		}
		Collections.swap(shown, from, to);
		if (draft != null) {
			Collections.swap(draft, from, to);
		}
		binder.itemFactory.notifyItemMoved(from, to);
		return true;
	}

	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
	}
}
