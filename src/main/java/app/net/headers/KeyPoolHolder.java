/*
 * Holds an EntryPool and defines PoolKey, a reusable key of a value plus width and height. Keys
 * are recycled through the static POOL deque.
 */
package app.net.headers;

import java.util.ArrayDeque;

public final class KeyPoolHolder<A, B> {
    public final EntryPool pool = new EntryPool();

    public static final class PoolKey<A> {
        public A key;
        public int width;
        public int height;

        /**
         * Starts with capacity 0 and grows as keys are released.
         */
        public static final ArrayDeque<PoolKey> POOL = new ArrayDeque<>(0);

        // Reuses a released key when one is available.
        public static PoolKey obtain(Object key) {
            // Only the poll is under the lock; building a new key is not.
            PoolKey result;
            synchronized (POOL) {
                result = POOL.poll();
            }
            if (result == null) {
                result = new PoolKey();
            }

            result.key = key;
            // The size is reset, so a recycled key never keeps a previous width or height.
            result.width = 0;
            result.height = 0;
            return result;
        }

        @Override
        public final boolean equals(Object o) {
            if (o instanceof PoolKey) {
                PoolKey other = (PoolKey) o;
                // key must be non-null for equals and hashCode.
                return width == other.width && height == other.height && key.equals(other.key);
            }
            return false;
        }

        @Override
        public final int hashCode() {
            int result = height;
            result = 31 * result + width;
            result = 31 * result + key.hashCode();
            return result;
        }
    }
}
