package app.state;

import badge.Badges;
import counter.Counter;
import live.LiveValue2;

/** App-wide state: the chosen API host and the two unread counters. */
public final class GlobalState {

    public static final GlobalState INSTANCE = new GlobalState();

    /** "debug" or "release", as DebugHostSwitch stores it under api_host. */
    public final LiveValue2<String> apiHost = new LiveValue2<>();
    public final Counter messageUnread = Badges.INSTANCE.primary;
    public final Counter notificationUnread = Badges.INSTANCE.secondary;
}
