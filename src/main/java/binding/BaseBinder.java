package binding;

import android.view.View;

import app.dalsania.list.PresenterListAdapter;
import app.model.dream.MessageItem;

import notification.NotificationAdapter;

/**
 * Base for notification row binders: the context is a NotificationAdapter and the model a
 * MessageItem. The row binders are written against bind/unbind, view and adapter; these forward
 * to the group's bindModel/detach, rootView and context.
 */
public class BaseBinder extends PresenterListAdapter<NotificationAdapter, MessageItem> {

    /** The view this binder binds, set from rootView on each bind. */
    public View view;
    /** The adapter context, set from context on each bind. */
    public NotificationAdapter adapter;

    public final void addBinder(int id, BaseBinder binder) {
        addChild(id, binder);
    }

    @Override
    public final void bindModel(MessageItem model) {
        bind(model);
    }

    /** Subclasses call super.bind(item) first; this binds the children and sets view/adapter. */
    public void bind(Object o) {
        super.bindModel((MessageItem) o);
        view = rootView;
        adapter = context;
    }

    @Override
    public final void detach() {
        unbind();
    }

    public void unbind() {
        super.detach();
    }
}
