/*
 * Looks up the registered CalendarListener from ComponentRegistry and attaches it to the host
 * activity of the owning CommentHolder's CommentAdapter; the steps are the same as RefreshTask's.
 */
package app.feed2;

import app.base2.BaseActivity;
import app.listener.CalendarListener;
import app.listener.ComponentRegistry;

public final class ReloadTask implements Runnable {

    public final CommentHolder owner;

    public ReloadTask(CommentHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        CommentHolder holder = this.owner;
        CalendarListener calendarListener = (CalendarListener)
                ComponentRegistry.get(CalendarListener.class);
        calendarListener.onCalendarAttach((BaseActivity) ((CommentAdapter) holder.context).host);
    }
}
