/*
 * Sets up the two title tabs on attach, sends tab selections into tabSignal, and lets pageState
 * scroll progress move the indicator.
 */
package message.tabs;

import android.view.View;

import app.core.ResourceUtils;
import app.list2.BaseItemBinder;

import com.dream.widget.TitleTabs;
import com.jalroto.jalroto.R;

import java.util.Arrays;
import java.util.List;

import presenter.PresenterScope;

public final class TitlesPresenter extends BaseItemBinder {
    /**
     * Order matters: index 0 is the interaction title and index 1 the notification title, matching
     * the pager pages and the dot tabs.
     */
    public final List<String> titles = Arrays.asList(new String[]{ResourceUtils.getString(R.string.interaction_0), ResourceUtils.getString(R.string.notification_0)});

    public TitlesPresenter() {
        super(0);
    }

    @Override
    public final void attach(View view, PresenterScope scope) {
        TabsModel context = (TabsModel) scope;
        super.attach(view, context);
        TitleTabs titleTabs = (TitleTabs) this.rootView;
        titleTabs.setTabs(titles);
        // Starts the indicator at tab 0 with no offset, matching the initial tabIndex of 0.
        titleTabs.setScrollPosition(0.0f, 0);
        TabsIndexListener tabsIndexListener = new TabsIndexListener(0, context.tabSignal);
        if (!titleTabs.listeners.contains(tabsIndexListener)) {
            titleTabs.listeners.add(tabsIndexListener);
        }
        context.pageState.observers.add(new TabsDataListener(titleTabs, 0));
    }
}
