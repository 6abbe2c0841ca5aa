/*
 * Fills the search tab strip. It finds the tabs view and the pager inside the given view and links
 * them with a TabSyncCallback. It then sets one tab title per SearchTab constant, in the enum's
 * declaration order.
 */
package search2;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.core.ResourceUtils;
import app.list2.BaseItemBinder;

import com.dream.search.model.SearchTab;
import com.dream.widget.ViewPagerTabs;
import com.jalroto.jalroto.R;

import presenter.PresenterScope;

import tabs.TabSyncCallback;

import java.util.ArrayList;

public final class TabsBinder extends BaseItemBinder {

    public TabsBinder() {
        super(0);
    }
    
    @Override
    public void attach(View view, PresenterScope scope) {
        super.attach(view, (SearchViewModel) scope);

        // Both ids must resolve inside this view; otherwise findViewById returns null and the
        // calls below throw.
        ViewPagerTabs tabsView = (ViewPagerTabs) view.findViewById(R.id.view_pager_tabs);
        tabsView.viewPager = (ViewPager2) view.findViewById(R.id.view_pager);
        tabsView.viewPager.registerOnPageChangeCallback(new TabSyncCallback(tabsView));

        ArrayList<String> tabs = new ArrayList<>();
        SearchTab[] items = SearchTab.values();

        // values() follows declaration order, so that order sets the order of the tab titles.
        for (SearchTab tab : items) {
            String text = ResourceUtils.getString(tab.textId);
            tabs.add(text);
        }

        tabsView.setTabs(tabs);
    }
}
