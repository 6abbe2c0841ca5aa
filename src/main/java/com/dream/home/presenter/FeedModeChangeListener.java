/*
 * Reloads the home list fragment, taken from HomeState.registry, when the feed mode changes to a
 * different non-null mode.
 */
package com.dream.home.presenter;

import app.dalsania.list.RecyclerListFragment;
import live.LiveValue2;

import com.dream.home.model.FeedMode;

public final class FeedModeChangeListener implements LiveValue2.ChangeListener {
    public FeedModeChangeListener(final ModeObserverPresenter observerPresenter) {
        presenter = observerPresenter;
    }

    public final ModeObserverPresenter presenter;

    @Override
    public final void onChanged(Object value, Object previousValue) {
      final FeedMode mode = (FeedMode) value;
      final FeedMode previousMode = (FeedMode) previousValue;
      // ELAPSE to RANDOM reloads; setting the same mode again or clearing it to null does nothing.
      if (mode != null && mode != previousMode) {
          ((RecyclerListFragment) ((HomeState) presenter.context).registry).reload();
      }
    }
}
