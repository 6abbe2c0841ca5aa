/*
 * RecyclerView adapter that shows one photo per row. It creates a DreamImageView for every row and
 * uses Glide to load the photo URL of the item at each position.
 */
package app.dream.list;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.dream.model.DreamPhoto;

import com.bumptech.glide.Glide;
import com.dream.dreamlist.widget.DreamImageView;

import java.util.List;

public final class DreamListAdapter extends RecyclerView.Adapter {
    /**
     * The list passed in is stored as is, not copied. Later changes to it must be followed by a
     * notify call on this adapter.
     */
    public final List<DreamPhoto> items;

    public DreamListAdapter(List<DreamPhoto> items) {
        this.items = items;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row has the same type and view.
        return new DreamImageViewHolder(new DreamImageView(parent.getContext()));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView imageView = (ImageView) ((DreamImageViewHolder) holder).itemView;
        // Glide ties the request to the view, so rebinding a recycled row replaces its earlier
        // load.
        Glide.with(imageView).load(items.get(position).photoUrl).into(imageView);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Adds nothing to RecyclerView.ViewHolder; it only wraps the DreamImageView.
     */
    public static final class DreamImageViewHolder extends RecyclerView.ViewHolder {
        public DreamImageViewHolder(DreamImageView itemView) {
            super(itemView);
        }
    }
}
