package app.profile2;

import app.state.ContentState;

/**
 * A fragment component whose refresh reloads the profile; ClickDispatcher kind 5 fires it when a
 * like row has no owner.
 */
public final class ProfileRefresher extends ContentState {
}
