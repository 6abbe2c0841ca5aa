package notification;

import com.jalroto.jalroto.R;

import binding.BaseBinder;

public final class NotificationBinders extends BaseBinder {

    {
        addBinder(R.id.avatar, new FieldBinder(0));
        addBinder(R.id.from, new FieldBinder(1));
        // The title id comes from the com.igexin.hwp R class, not the app's own R.
        addBinder(com.igexin.hwp.R.id.title, new TitleBinder());
        addBinder(R.id.content, new ContentBinder());
        addBinder(R.id.time, new TimeBinder());
        addBinder(R.id.container_cl, new ContainerBinder());
    }
}
