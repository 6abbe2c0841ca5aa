package router;

/**
 * The home page as a route target: {@code Router.build(MainPage.class)} builds the intent that
 * opens home on the page the registered IntentProvider names (a push notification's target).
 */
public final class MainPage {
}
