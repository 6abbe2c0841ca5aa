/*
 * Placeholder holder for the photo picker whose content is the recycler_view list; it looks up no
 * views of its own.
 */
package app.photo;

import android.view.View;

import androidx.appcompat.widget.e1_2;

import app.ui.PlaceholderHolder;

import com.jalroto.jalroto.R;

public final class PhotoPickViewHolder extends PlaceholderHolder {
    public PhotoPickViewHolder(View view, e1_2 action) {
        super(view, action);
    }

    @Override
    public final int contentViewId() {
        return R.id.recycler_view;
    }

    @Override
    public final void onLookupViews() {
    }
}
