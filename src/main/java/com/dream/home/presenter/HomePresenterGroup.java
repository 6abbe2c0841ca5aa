package com.dream.home.presenter;

import comment2.CommentBasePresenter;
import com.jalroto.jalroto.R;

public final class HomePresenterGroup extends CommentBasePresenter {
    /**
     * Children are added in this order, with four presenters sharing id 0. R.id.title is taken
     * from the app's own R.
     */
    public HomePresenterGroup() {
        addChild(0, new ModeObserverPresenter());
        addChild(R.id.title, new TitlePresenter());
        addChild(com.jalroto.jalroto.R.id.mode_switch, new FeedModePresenter());
        addChild(com.jalroto.jalroto.R.id.player_panel, new PlayerPanelPresenter());
        addChild(com.jalroto.jalroto.R.id.recycler_view, new RecyclerPresenter());
        addChild(0, new UpgradePresenter());
        addChild(0, new EventPresenter());
        addChild(0, new HomeEvaluatePresenter());
    }
}
