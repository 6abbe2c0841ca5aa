package router;

import android.content.Context;
import android.content.Intent;

import app.listener.ComponentRegistry;
import app.listener.IntentProvider;

/**
 * Routes to the home screen through the IntentProvider in ComponentRegistry: build(MainPage) gives
 * the intent that a notification opens.
 */
public final class Router {
    public final Class<?> target;

    public Router(Class<?> target) {
        this.target = target;
    }

    public static Router build(Class<?> page) {
        return new Router(page);
    }

    public Intent intent(Context context) {
        return ComponentRegistry.get(IntentProvider.class).createIntent(context);
    }
}
