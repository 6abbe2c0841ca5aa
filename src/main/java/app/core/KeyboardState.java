package app.core;

/** The last visible height of the window that KeyboardLayoutWatcher measured; 0 before the first. */
public final class KeyboardState {
    public int height;
}
