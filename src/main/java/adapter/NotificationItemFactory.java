/*
 * Sets up a list adapter for notification rows with no type switch: one fixed row layout, a
 * NotificationBinders presenter that binds MessageItem data, and a NotificationAdapter context
 * built from the hosting fragment and its RecyclerView. It always passes true to the base
 * constructor.
 */
package adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.dalsania.list.BaseListAdapter;
import app.dalsania.list.PresenterContext;
import app.dalsania.list.PresenterListAdapter;
import app.model.dream.MessageItem;
import app.ui.fragment.BaseFragment;

import com.jalroto.jalroto.R;

import notification.NotificationAdapter;
import notification.NotificationBinders;

public final class NotificationItemFactory extends BaseListAdapter {

    public NotificationItemFactory() {
        super(true);
    }

    @Override
    public int getDataItemLayoutId2() {
        return R.layout.item_notification;
    }

    @Override
    public PresenterListAdapter<NotificationAdapter, MessageItem> onCreatePresenter2() {
        return new NotificationBinders();
    }

    @Override
    public PresenterContext onCreatePresenterContext2(
        BaseFragment fragment, RecyclerView container
    ) {
        return new NotificationAdapter(fragment, container);
    }
}
