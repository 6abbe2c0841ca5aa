package app.pool;

import android.util.Log;

import androidx.core.util.Pools;

public final class FactoryPools {
    /**
     * Shared hook that leaves items untouched. The unchecked cast in create cannot fail at
     * runtime, because reset never uses the item's type.
     */
    public static final Resetter<Object> NOOP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object item) {
        }
    };

    @SuppressWarnings("unchecked")
    public static <T> FactoryPool<T> create(int i, Factory<T> factory) {
        return new FactoryPool<>(new Pools.SynchronizedPool<>(i), factory, (Resetter<T>) FactoryPools.NOOP_RESETTER);
    }

    public interface Factory<T> {
        T create();
    }

    public interface Poolable {
        PoolState.Holder getStateHolder();
    }

    public interface Resetter<T> {
        void reset(T item);
    }

    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Factory<T> factory;
        public final Pools.Pool<T> pool;
        public final Resetter<T> resetter;

        public FactoryPool(Pools.SynchronizedPool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        // Returns an instance to the pool.
        @Override
        public final boolean release(T item) {
            // The released flag is set before the item is reset and pooled, and cleared in acquire(). An
            // item the pool refuses still stays marked released.
            if (item instanceof Poolable) {
                ((Poolable) item).getStateHolder().released = true;
            }
            // Reset runs before the item is offered, so the pool only holds reset items. The
            // return value is the backing pool's.
            this.resetter.reset(item);
            return this.pool.release(item);
        }


        // Takes an instance from the pool, creating a new one when the pool is empty.
        @Override
        public final T acquire() {
            Object obj = this.pool.acquire();
            if (obj == null) {
                obj = this.factory.create();
                // The message is built only when verbose logging is enabled for this tag.
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Created new ");
                    sb.append(obj.getClass());
                    Log.v("FactoryPools", sb.toString());
                }
            }
            if (obj instanceof Poolable) {
                ((Poolable) obj).getStateHolder().released = false;
            }
            return (T) obj;
        }
    }
}
