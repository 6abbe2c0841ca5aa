package app.core;

/** Told by KeyboardLayoutWatcher when the soft keyboard closes; does nothing unless overridden. */
public interface KeyboardListener {
    default void onKeyboardClosed() {
    }
}
