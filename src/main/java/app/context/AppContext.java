package app.context;

import app.live.LiveValue;
import app.livedata.LiveCounter;
import app.router.live.RouterLiveData;
import app.state.ContentState;
import app.user.UserManager;
import badge.Badges;

/**
 * The app-wide state of the newer code, one instance for the process. Several members are one
 * thing that the callers reach under different names: the route queue ({@code routerData},
 * {@code pendingRouter}, {@code routerEvent}, {@code state.routerState}), the settings-changed
 * event ({@code observer}, {@code config.state}, {@code events.signal}), the published-post event
 * ({@code publishResult}, {@code events.eventBus}), the removed dream ({@code state.repository},
 * {@code events.dreamRemoved.event}), the comment draft ({@code events.commentDraft.event},
 * {@code commentEvent}) and the two unread counters of {@link Badges}.
 */
public final class AppContext {

    /** A value whose observers are reached as {@code event}. */
    public static final class Channel {
        final LiveValue<Object> value;
        public final LiveValue.Source<Object> event;

        Channel(LiveValue<Object> value) {
            this.value = value;
            this.event = value.source;
        }
    }

    /** The removed dream: {@code delete} tells the observers which one. */
    public static final class Repository extends LiveValue<Object> {
        public final void delete(Object dream) {
            setValue(dream);
        }
    }

    public static final class State {
        public final RouterLiveData routerState = new RouterLiveData();
        public final Repository repository = new Repository();
        public final ContentState pendingQueue = new ContentState();
        public final observable.IndexState interactionIndex = Badges.INSTANCE.primary;
        public final observable.IndexState notificationIndex = Badges.INSTANCE.secondary;
    }

    public static final class Events {
        final ContentState changed = new ContentState();
        final LiveValue<String> published = new LiveValue<>();
        public final ContentState.Callback signal = changed.signal;
        public final LiveValue.Source<String> eventBus = published.source;
        public final Channel dreamRemoved = new Channel(state.repository);
        public final Channel commentDraft = new Channel(new LiveValue<>());

        /** Sets the comment draft. */
        public final void post(Object draft) {
            commentDraft.value.post(draft);
        }
    }

    public static final class Config {
        public final ContentState.Callback state = events.signal;
    }

    public static final class BadgeState {
        /** The launcher badge's count. */
        public final LiveCounter counter = new LiveCounter();
    }

    public static final class AppComponent {
        public final Bus eventBus = new Bus();
    }

    public static final class Bus {
        public final LiveValue.Source<String> statusEvents = new LiveValue<String>().source;
    }

    /** The comment input: {@code reset} has the open comment list ({@code state.pendingQueue}) open its editor. */
    public static final class InputController {
        public final void reset() {
            state.pendingQueue.fire();
        }
    }

    /** The signed-in session: {@code clear} signs the user out. */
    public static final class Session {
        public final void clear() {
            UserManager.Holder.INSTANCE.setUser(null);
        }
    }

    public static final State state = new State();
    public static final Events events = new Events();
    public static final BadgeState badgeState = new BadgeState();
    public static final AppComponent appComponent = new AppComponent();

    public static final AppContext INSTANCE = new AppContext();
    public static final AppContext instance = INSTANCE;

    public final Config config = new Config();
    public final ContentState observer = events.changed;
    public final RouterLiveData routerData = state.routerState;
    public final RouterLiveData pendingRouter = routerData;
    public final RouterLiveData routerEvent = routerData;
    public final LiveValue<Object> commentEvent = events.commentDraft.value;
    public final LiveValue<String> publishResult = events.published;
    public final LiveValue<Object> tabState = new LiveValue<>();
    public final LiveValue<Object> eventState = new LiveValue<>();
    public final LiveValue<String> eventHub = new LiveValue<>();
    public final InputController inputController = new InputController();
    public final Session session = new Session();
    public final LiveCounter unreadUserMessageCount = Badges.INSTANCE.primary;
    public final LiveCounter unreadPushMessageCount = Badges.INSTANCE.secondary;
}
