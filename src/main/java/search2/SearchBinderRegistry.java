/*
 * Root binder for the search screen: it registers seven child binders, each under the view id it
 * binds to.
 */
package search2;

import app.list2.BaseItemBinder;

import com.jalroto.jalroto.R;

public final class SearchBinderRegistry extends BaseItemBinder {

    public SearchBinderRegistry() {
        super(0);
        addChild(R.id.search_input, new SearchInputBinder());
        addChild(R.id.cancel, new CancelBinder());
        addChild(R.id.search_result, new ResultListBinder());
        addChild(R.id.shadow, new ShadowBinder());
        // TabsBinder is added with 0 rather than a view id, and it finds its tab strip and pager
        // by id itself.
        addChild(0, new TabsBinder());
        addChild(R.id.view_pager, new PagerBinder());
        addChild(R.id.player_panel, new PlayerPanelBinder());
    }
}
