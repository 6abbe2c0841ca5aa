package app.input;

/**
 * The comment input's state, posted as AppContext's comment draft: the draft text, and whether the
 * input is open for editing (the comment bar of a dream's page shows the draft while it is not).
 */
public final class InputState {
    public final String text;
    public final boolean editing;

    public InputState(String text, boolean editing) {
        this.text = text;
        this.editing = editing;
    }
}
