/*
 * Keeps one process-wide map from class key to component. register stores a component under its
 * getKey class and replaces any earlier one with that key. get returns the stored value cast to
 * the requested type, or null when nothing was registered.
 */
package app.listener;

import java.util.HashMap;

public final class ComponentRegistry {

    public final HashMap components;

    /**
     * The nested holder delays building the shared instance until get or register is first called.
     */
    public static final class Holder {
        public static final ComponentRegistry INSTANCE = new ComponentRegistry();
    }

    public ComponentRegistry() {
        components = new HashMap();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Keyed> T get(Class<T> key) {
        return (T) Holder.INSTANCE.components.get(key);
    }

    public static void register(Keyed component) {
        Holder.INSTANCE.components.put(component.getKey(), component);
    }
}
