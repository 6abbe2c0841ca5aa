/*
 * Keyed provider that returns the ChatFragment used as the calendar presenter.
 */
package app.listener;

import app.message.ChatFragment;

public interface CalendarProvider extends Keyed {
    ChatFragment getCalendarPresenter();
}
