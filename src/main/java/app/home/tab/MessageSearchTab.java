/*
 * One BaseHomeTab class serving two tabs, chosen by mode: 0 is the message tab and any other value
 * the search tab. Each override switches on mode to return the matching HomeTab, Router, fragment
 * source and keep-alive flag.
 */
package app.home.tab;

import androidx.fragment.app.Fragment;

import app.listener.CalendarProvider;
import app.listener.ComponentRegistry;
import app.listener.StyleProvider;
import com.dream.feature.model.homeframe.HomeTab;
import com.dream.feature.model.router.Router;

public final class MessageSearchTab extends BaseHomeTab {
    /**
     * Set once in the constructor; HomeTabRegistry passes 0 and 1.
     */
    public final int mode;

    public MessageSearchTab(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public final HomeTab getTab() {
        switch (mode) {
            case 0:
                return HomeTab.MESSAGE;
            default:
                return HomeTab.SEARCH;
        }
    }

    @Override
    public final Fragment createFragment() {
        switch (mode) {
            case 0:
                CalendarProvider calendarProvider = ComponentRegistry.get(CalendarProvider.class);
                // The message fragment comes from the registered CalendarProvider, the search
                // fragment from StyleProvider.
                return calendarProvider.getCalendarPresenter();
            default:
                StyleProvider styleProvider = ComponentRegistry.get(StyleProvider.class);
                return styleProvider.getStyle();
        }
    }

    @Override
    public final Router getRouter() {
        switch (mode) {
            case 0:
                return Router.MAIN_MESSAGE;
            default:
                return Router.MAIN_SEARCH;
        }
    }

    @Override
    public final boolean shouldKeepAlive() {
        // Only message mode asks to be kept alive; search keeps the base default of false.
        switch (mode) {
            case 0:
                return true;
            default:
                return false;
        }
    }
}
