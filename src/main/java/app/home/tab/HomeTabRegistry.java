/*
 * Builds the home bar by adding one child presenter per view id, in a fixed order.
 */
package app.home.tab;

import com.jalroto.jalroto.R;
import comment2.CommentBasePresenter;

public final class HomeTabRegistry extends CommentBasePresenter {
    public HomeTabRegistry() {
        addChild(R.id.home, new HomeFeedTab());
        // Mode 1 gives the search tab and mode 0 the message tab.
        addChild(R.id.search, new MessageSearchTab(1));
        addChild(R.id.message, new MessageSearchTab(0));
        addChild(R.id.message_red_dot, new MessageRedDotTab());
        addChild(R.id.me, new MeTab());
        addChild(R.id.creator, new CreatorTab());
    }
}
