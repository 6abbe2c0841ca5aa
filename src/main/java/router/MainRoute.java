package router;

/**
 * The home screen as a route to open: {@code Router.get(MainRoute.class).open(activity)} starts it
 * through the registered IntentProvider.
 */
public final class MainRoute {
}
