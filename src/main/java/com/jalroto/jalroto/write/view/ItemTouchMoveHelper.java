/*
 * Lets a RecyclerView of images be reordered by long-press drag. getMovementFlags decides which
 * rows may move, and onMove reorders the shared data list and then tells the adapter. onMove moves
 * nothing and returns false until setAdapter has been called, and it swaps inside whatever list
 * setData supplied.
 */
package com.jalroto.jalroto.write.view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jalroto.jalroto.write.adapter.WriteFantasyImageAdapter;
import com.ypx.imagepicker.bean.ImageItem;

import java.util.Collections;
import java.util.List;

public class ItemTouchMoveHelper extends ItemTouchHelper.Callback {
    private List<ImageItem> data;
    private WriteFantasyImageAdapter mAdapter;

    public WriteFantasyImageAdapter getAdapter() {
        return mAdapter;
    }

    public List<ImageItem> getData() {
        return data;
    }

    public void setData(List<ImageItem> data) {
        this.data = data;
    }

    public void setAdapter(WriteFantasyImageAdapter adapter) {
        this.mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                @NonNull RecyclerView.ViewHolder viewHolder) {
        // The add-button row gets no flags, so it can be neither dragged nor swiped.
        if (viewHolder instanceof WriteFantasyImageAdapter.AddViewHolder) {
            return 0;
        }
        // Only horizontal dragging is allowed. Swipe flags are 0, so onSwiped is never triggered.
        int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView,
                          @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        // Rows of different view types never trade places, and no row may land on the add-button
        // row.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        if (target instanceof WriteFantasyImageAdapter.AddViewHolder) {
            return false;
        }
        if (mAdapter != null) {
            int fromPosition = source.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            // Adjacent swaps shift each row in between by one place. Moving from 1 to 3 swaps
            // (1,2) and then (2,3), so [a,b,c,d] becomes [a,c,d,b].
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(data, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(data, i, i - 1);
                }
            }
            // Adapter positions are used directly as indices into data, so data is expected to be
            // the list the adapter shows, with no rows in front of it.
            mAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

    }
}
