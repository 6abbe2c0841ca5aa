/*
 * A Runnable that deliberately does nothing.
 */
package app.feed2;

public final class NoopTask implements Runnable {
    @Override
    public final void run() {
        // 不执行任何操作
    }
}
