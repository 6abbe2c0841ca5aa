/*
 * Shows the picked images followed by one footer tile. The view type decides both the layout
 * inflated and the holder created. Taps go to the base adapter's handleEvent with an operation
 * code: an image's delete button passes its item, and the footer passes null. What follows is
 * decided beyond this class.
 */
package com.jalroto.jalroto.write.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalroto.jalroto.R;
import com.quadaren.jalroto.base.BaseCommonAdapter;
import com.ypx.imagepicker.bean.ImageItem;

/**
 * The images of a dream being written, in a row: each shows its picture with a delete button
 * (type 0); the add tile after them opens the picker (type 1).
 */
public class WriteFantasyImageAdapter extends BaseCommonAdapter<ImageItem> {

    /**
     * Operation codes passed to handleEvent; they are separate from the view types below even
     * though the values match.
     */
    private static final int OPT_TYPE_DELETE = 0;
    private static final int OPT_TYPE_ADD = 1;
    /**
     * View types: 0 for an image cell and 1 for the add tile, used for both the layout choice and
     * the holder choice.
     */
    private static final int VIEW_TYPE_IMAGE = 0;
    private static final int VIEW_TYPE_ADD = 1;

    public WriteFantasyImageAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getFooterCount() {
        // Exactly one footer, so the add tile is present even when no images have been picked.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions the base adapter counts as footer get the add tile; every other position shows
        // an image.
        return isPositionAtFooter(position) ? VIEW_TYPE_ADD : VIEW_TYPE_IMAGE;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(int viewType, View view) {
        // The holder must match the layout picked by onLayoutInflater for the same view type, or
        // the view lookups fail.
        return viewType == VIEW_TYPE_ADD ? new AddViewHolder(view) : new ImageViewHolder(view);
    }

    @Override
    protected int onLayoutInflater(int viewType) {
        return viewType == VIEW_TYPE_ADD ? R.layout.item_write_fantasy_image_add : R.layout.item_write_fantasy_image;
    }

    class ImageViewHolder extends RecyclerView.ViewHolder implements IViewHolder<ImageItem> {
        private final ImageView ivImage;
        private final ImageView ivDelete;

        ImageViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_write_image);
            ivDelete = itemView.findViewById(R.id.iv_write_image_delete);
        }

        @Override
        public void bindData(int position, ImageItem item) {
        }

        @Override
        public void bindImg(int position, ImageItem item) {
            // Loads the cropped version of the picked image, not the original.
            Glide.with(mContext).load(item.getCropUrl()).into(ivImage);
        }

        @Override
        public void bindEvent(int position, ImageItem item) {
            // The position captured at bind time is passed on, so it reflects the list as it stood
            // when this cell was bound.
            ivDelete.setOnClickListener(v -> handleEvent(v, item, OPT_TYPE_DELETE, position));
        }
    }

    public class AddViewHolder extends RecyclerView.ViewHolder implements IViewHolder<ImageItem> {
        AddViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int position, ImageItem item) {
        }

        @Override
        public void bindImg(int position, ImageItem item) {
        }

        @Override
        public void bindEvent(int position, ImageItem item) {
            // The whole tile is clickable; it passes no item, only the add code and its position.
            itemView.setOnClickListener(v -> handleEvent(v, null, OPT_TYPE_ADD, position));
        }
    }
}
