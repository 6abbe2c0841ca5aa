/*
 * Tracks whether the home list has scrolled past its first item and publishes that as a (MAIN,
 * flag) pair to the tab state's resultSubject, only when the flag changes.
 */
package com.dream.home.presenter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.Pair2;

import com.dream.feature.model.homeframe.HomeTab;

public final class ScrollTopListener extends RecyclerView.OnScrollListener {

    public ScrollTopListener(RecyclerPresenter presenter) {
      this.presenter = presenter;
    }

    public final RecyclerPresenter presenter;
    /**
     * One pair instance is reused and changed in place for every publish.
     */
    public Pair2<HomeTab, Boolean> visibleState = new Pair2<>(HomeTab.MAIN, false);

    @Override
    public final void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
        // scrolling has stopped
        if (newState == 0) {
            // Reset without publishing, so the next scroll event past the top sends true again.
            visibleState.second = false;
        }
    }

    @Override
    public final void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        final boolean show;
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        final View childView = layoutManager.findViewByPosition(0);
        // Example: a first item top of -40 px gives true; once the item is recycled,
        // findViewByPosition returns null, still true; a top of 0 gives false.
        show = childView == null || childView.getTop() < 0;
        if (visibleState.second != show) {
            visibleState.second = show;
            presenter.getTabBus().resultSubject.setValue(visibleState);
        }
    }
}
