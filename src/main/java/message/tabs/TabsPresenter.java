/*
 * Assembles the message tabs screen from four child binders: the title tabs, the pager, and the
 * interaction and notification dot presenters.
 */
package message.tabs;

import app.list2.BaseItemBinder;

import com.jalroto.jalroto.R;

public final class TabsPresenter extends BaseItemBinder {
    public TabsPresenter() {
        super(0);
        addChild(R.id.title_tabs, new TitlesPresenter());
        addChild(R.id.view_pager, new PagerPresenter());
        addChild(0, new InteractionDotPresenter());
        addChild(0, new NotificationDotPresenter());
    }
}
