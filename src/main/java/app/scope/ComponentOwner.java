package app.scope;

/**
 * What holds a screen's components (app.ui.fragment.BaseFragment): a component is looked up by the
 * class it was registered under, here first, then in the parent fragment, then in the activity.
 */
public interface ComponentOwner extends container.ComponentContainer {
    <T> T getComponent(Class<T> cls);

    /** getComponent under the name the click dispatchers call it by. */
    @Override
    default <T> T get(Class<T> cls) {
        return getComponent(cls);
    }
}
