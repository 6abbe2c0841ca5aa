package app.message;

import androidx.constraintlayout.motion.widget.e_2;

import notification.NotificationAdapter;
import app.feed2.ListLoaderNotification;
import app.ui.fragment.BaseFragment;
import app.list.ListAdapter;
import app.dalsania.list.ListLoader;
import app.dalsania.list.RecyclerListFragment;
import app.model.NotificationItem;
import app.notificationlist.NotificationListPresenter;
import app.notificationlist.NotificationPresenterScope;
import app.notificationview.NotificationViewHolder;
import app.dalsania.list.PresenterContext;
import presenter.PresenterScope;
import app.state.GlobalState;

import com.jalroto.jalroto.R;

/**
 * Notification list screen with its own layout, loader and adapter.
 */
public class NotificationFragment extends RecyclerListFragment<NotificationViewHolder, NotificationItem, NotificationPresenterScope, Void> {
    /**
     * Unlike MessageTab and ChatTab, this config has no f override that puts a state holder into
     * the parent scope.
     */
    public static final class NotificationTab extends e_2 {
        public NotificationTab() {
            super(3);
        }

        @Override
        public final PresenterContext<NotificationPresenterScope, Void> d() {
            return new NotificationListPresenter();
        }

        @Override
        public final PresenterScope e(BaseFragment context) {
            return new NotificationPresenterScope(context);
        }
    }

    @Override
    public final ListAdapter<NotificationViewHolder, NotificationItem> createAdapter() {
        return new NotificationAdapter();
    }

    @Override
    public final ListLoader<NotificationItem> createLoader() {
        return new ListLoaderNotification();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_notification;
    }

    @Override
    public final e_2 createConfig() {
        return new NotificationTab();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Clears the notification unread count each time the screen is resumed.
        GlobalState.INSTANCE.notificationUnread.set(0);
    }
}
