/*
 * Converts RecyclerView scroll events into one fraction of how far a horizontal gallery has been
 * scrolled, and hands it to each listener in the gallery's callbacks list. Items are assumed to be
 * equally wide, each gallery.viewWidth pixels.
 */
package com.dream.widget;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

public final class GalleryScrollListener extends RecyclerView.OnScrollListener {
    public final GalleryView gallery;

    public GalleryScrollListener(GalleryView g) {
        this.gallery = g;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int pos = layoutManager.findFirstVisibleItemPosition();
        // -1 means no item is visible, so there is nothing to measure.
        if (pos == -1) {
            return;
        }
        View view = layoutManager.findViewByPosition(pos);
        // Distance scrolled so far: first visible item 2, viewWidth 300 and its left edge at -100
        // give 600 + 100 = 700. With 5 items the range is 4 * 300 = 1200, so progress is about
        // 0.58.
        int offset = pos * gallery.viewWidth - view.getLeft();
        int range = (layoutManager.getItemCount() - 1) * gallery.viewWidth;
        float progress = (float) offset / (float) range;
        Iterator iterator = ((ArrayList) gallery.callbacks).iterator();

        while (iterator.hasNext()) {
            GalleryView.ProgressListener callback = (GalleryView.ProgressListener) iterator.next();
            callback.onProgress(progress);
        }
    }
}
