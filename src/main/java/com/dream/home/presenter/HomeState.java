/*
 * Shared scope the home presenters cast their context to: the load event, the current feed mode
 * and the player panel state, each created once per HomeState and never replaced.
 */
package com.dream.home.presenter;

import androidx.annotation.NonNull;

import app.store.AppState;
import app.ui.fragment.BaseFragment;
import app.state.ContentState;
import live.LiveValue2;
import presenter.PresenterScope;

import com.dream.home.model.FeedMode;

public final class HomeState extends PresenterScope {

    public HomeState(@NonNull BaseFragment<?,?> owner) {
        super(owner);
    }

    public final ContentState loadEvent = new ContentState();
    public final LiveValue2<FeedMode> modeSubject = new LiveValue2<>();
    public final AppState playerPanelState = new AppState();
}
