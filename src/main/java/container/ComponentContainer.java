package container;

/**
 * A screen's components looked up by the class they were registered under (see
 * app.scope.ComponentOwner, which every BaseFragment is).
 */
public interface ComponentContainer {
    <T> T get(Class<T> cls);
}
