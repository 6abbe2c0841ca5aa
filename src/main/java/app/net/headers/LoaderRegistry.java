/*
 * Pairs a Glide MultiModelLoaderFactory, created from the given pool, with a cache of loader lists
 * keyed by model class.
 */
package app.net.headers;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.util.HashMap;
import java.util.List;

import app.pool.FactoryPools;

public final class LoaderRegistry {
    public final LoaderCache cache;
    public final MultiModelLoaderFactory registry;

    public LoaderRegistry(FactoryPools.FactoryPool pool) {
        MultiModelLoaderFactory multiFactory = new MultiModelLoaderFactory(pool);
        cache = new LoaderCache();
        registry = multiFactory;
    }

    public static final class LoaderCache {
        public final HashMap<Class<?>, CachedLoaders<?>> cache = new HashMap<>();

        public static final class CachedLoaders<Model> {
            public final List<ModelLoader<Model, ?>> loaders;

            public CachedLoaders(List<ModelLoader<Model, ?>> loaders) {
                this.loaders = loaders;
            }
        }

        public final <Model> void put(Class<Model> modelClass, List<ModelLoader<Model, ?>> loaders) {
            // Each model class may be cached once. On a second put, HashMap.put has already
            // replaced the old entry before IllegalStateException is thrown.
            CachedLoaders<?> previous = cache.put(modelClass, new CachedLoaders<>(loaders));
            if (previous != null) {
                throw new IllegalStateException("Already cached loaders for model: " + modelClass);
            }
        }
    }
}
