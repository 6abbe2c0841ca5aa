/*
 * Gives the class that ComponentRegistry files an implementation under.
 */
package app.listener;

public interface Keyed {
    Class<? extends Keyed> getKey();
}
