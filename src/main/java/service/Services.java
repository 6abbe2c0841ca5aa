package service;

import app.service.ServiceLocator;

/** The services as the older callers reach them: the same map as ServiceLocator. */
public final class Services {

    public static <T> T get(Class<T> type) {
        return ServiceLocator.get(type);
    }
}
