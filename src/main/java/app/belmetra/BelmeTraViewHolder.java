/*
 * Placeholder holder for the dream detail screen whose content is the dream_detail_layout view;
 * the action is passed straight to the base class.
 */
package app.belmetra;

import android.view.View;

import androidx.activity.g_2;

import app.ui.PlaceholderHolder;

import com.jalroto.jalroto.R;

public final class BelmeTraViewHolder extends PlaceholderHolder {
    public BelmeTraViewHolder(View view, g_2 action) {
        super(view, action);
    }

    @Override
    public final int contentViewId() {
        return R.id.dream_detail_layout;
    }
}
