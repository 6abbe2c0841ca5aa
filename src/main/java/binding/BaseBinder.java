package binding;

import app.dalsania.list.PresenterListAdapter;
import app.model.dream.MessageItem;

import notification.NotificationAdapter;

/**
 * Base for notification row binders: the context is a NotificationAdapter and the model a
 * MessageItem.
 */
public class BaseBinder extends PresenterListAdapter<NotificationAdapter, MessageItem> {
}
