/*
 * Provides a new ChatFragment on each getCalendarPresenter call and identifies itself by the
 * CalendarProvider interface as its key.
 */
package app.module;

import app.listener.CalendarProvider;
import app.message.ChatFragment;

public class ModuleProvider implements CalendarProvider {
    @Override
    public ChatFragment getCalendarPresenter() {
        return new ChatFragment();
    }

    @Override
    public Class getKey() {
        return CalendarProvider.class;
    }
}
