/*
 * Maps each notification row view id to the binder that fills it; the initializer registers them
 * per instance, so every NotificationBinders gets its own ContainerBinder and disposable.
 */
package notification;

import com.jalroto.jalroto.R;

import binding.BaseBinder;

public final class NotificationBinders extends BaseBinder {

    {
        addBinder(R.id.avatar, new FieldBinder(0));
        addBinder(R.id.from, new FieldBinder(1));
        // The title id is the app's own R.id.title.
        addBinder(com.jalroto.jalroto.R.id.title, new TitleBinder());
        addBinder(R.id.content, new ContentBinder());
        addBinder(R.id.time, new TimeBinder());
        addBinder(R.id.container_cl, new ContainerBinder());
    }
}
