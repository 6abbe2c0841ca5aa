package app.service;

import java.util.HashMap;

/**
 * Process-wide map from a service's class to its implementation (VipService, DreamService,
 * PageService, UserPageService, DraftStore, ...). The application registers each one at start.
 */
public final class ServiceLocator {

    private static final HashMap<Class<?>, Object> services = new HashMap<>();

    /** A later implementation for the same class replaces the earlier one. */
    public static synchronized <T> void register(Class<T> type, T service) {
        services.put(type, service);
    }

    /** Null when nothing is registered for type. */
    public static synchronized <T> T get(Class<T> type) {
        return type.cast(services.get(type));
    }
}
