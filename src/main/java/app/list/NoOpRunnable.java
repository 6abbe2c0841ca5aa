/*
 * Runnable whose run does nothing; the delete dialog uses it as the cancel action.
 */
package app.list;

public final class NoOpRunnable implements Runnable {
    public NoOpRunnable() {}

    @Override
    public void run() {
    }
}
