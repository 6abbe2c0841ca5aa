/*
 * Runs the notification list screen of message items over the fragment_notification layout.
 * NotificationItemFactory supplies the adapter, ModeSwitchAltTask the loader, and NotificationTab
 * pairs a RecyclerScreen group with a RecyclerContext scope. NotificationTab does not override
 * shareScope, so it publishes nothing of its own into a parent scope. Resuming clears the global
 * notification unread count.
 */
package app.message;

import presenter.ComponentFactory;

import notification.NotificationAdapter;
import adapter.NotificationItemFactory;
import app.task2.ModeSwitchAltTask;
import app.ui.fragment.BaseFragment;
import app.dalsania.list.BaseListAdapter;
import app.dalsania.list.ListLoader;
import app.dalsania.list.RecyclerListFragment;
import app.model.dream.MessageItem;
import recycler.RecyclerScreen;
import recycler.RecyclerContext;
import presenter.PresenterGroup;
import presenter.PresenterScope;
import app.state.GlobalState;

import com.jalroto.jalroto.R;

public class NotificationFragment extends RecyclerListFragment<NotificationAdapter, MessageItem, RecyclerContext, Void> {
    public static final class NotificationTab extends ComponentFactory {
        public NotificationTab() {
            super(3);
        }

        @Override
        public final PresenterGroup<RecyclerContext, Void> createGroup() {
            return new RecyclerScreen();
        }

        @Override
        public final PresenterScope createScope(BaseFragment context) {
            return new RecyclerContext(context);
        }
    }

    @Override
    public final BaseListAdapter<NotificationAdapter, MessageItem> createAdapter() {
        return new NotificationItemFactory();
    }

    @Override
    public final ListLoader<MessageItem> createLoader() {
        return new ModeSwitchAltTask();
    }

    @Override
    public final int getContentViewLayoutId2() {
        return R.layout.fragment_notification;
    }

    @Override
    public final ComponentFactory createComponentFactory() {
        return new NotificationTab();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reset on every resume, after the base class has resumed, so the count drops to zero
        // whenever the screen comes back.
        GlobalState.INSTANCE.notificationUnread.set(0);
    }
}
