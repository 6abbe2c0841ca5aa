/*
 * Size-limited pool with a limit of 500. When an entry is released, its PoolKey goes back onto the
 * shared PoolKey.POOL deque, where PoolKey.obtain can reuse it.
 */
package app.net.headers;

import java.util.ArrayDeque;

import app.cache.SizeLimitedPool;

public final class EntryPool extends SizeLimitedPool {
    public EntryPool() {
        super(500L);
    }

    @Override
    public final void release(Object key, Object value) {
        KeyPoolHolder.PoolKey poolKey = (KeyPoolHolder.PoolKey) key;
        ArrayDeque<KeyPoolHolder.PoolKey> pool = KeyPoolHolder.PoolKey.POOL;
        // The lock is the deque itself, the same one obtain locks while it polls.
        synchronized (pool) {
            pool.offer(poolKey);
        }
    }
}
