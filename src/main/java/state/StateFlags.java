/*
 * A mutable holder for a public enabled flag and a public float scale.
 */
package state;

public final class StateFlags {
    public boolean enabled;
    public float scale;
}
