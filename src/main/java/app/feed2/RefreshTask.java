/*
 * Used by ModifyTimeTask as the VIP dialog's follow-up action. It looks up the registered
 * CalendarListener and attaches it to the owner's host activity.
 */
package app.feed2;

import app.base2.BaseActivity;
import app.listener.CalendarListener;
import app.listener.ComponentRegistry;

public final class RefreshTask implements Runnable {

    public final CommentHolder owner;

    public RefreshTask(CommentHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        CommentHolder holder = this.owner;
        // ComponentRegistry returns the registered implementation, so this call needs one to be
        // registered for CalendarListener.
        CalendarListener calendarListener = (CalendarListener) ComponentRegistry.get(CalendarListener.class);
        calendarListener.onCalendarAttach((BaseActivity) ((CommentAdapter) holder.context).host);
    }
}
