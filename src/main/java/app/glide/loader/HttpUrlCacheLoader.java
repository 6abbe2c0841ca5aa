/*
 * Turns a GlideUrl into Glide load data backed by an HttpUrlFetcher. When a cache is present, it
 * first swaps the incoming model for an equal one the cache already holds, so repeated requests
 * for the same URL reuse one instance. The nested factory owns one KeyPoolHolder and passes it to
 * every loader it builds, so all of those loaders share the same cache. A loader built with a null
 * cache skips the lookup and uses the model as given. The fetcher timeout is read from the request
 * Options under TIMEOUT_OPTION.
 */
package app.glide.loader;

import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import app.net.headers.GlideUrl;
import app.net.headers.KeyPoolHolder;
import app.net.headers.ModelLoaderFactory;

import options.Option;
import options.Options;

import java.io.InputStream;
import java.util.ArrayDeque;

public final class HttpUrlCacheLoader implements ModelLoader<GlideUrl, InputStream> {
    /**
     * Read in buildLoadData and passed to the fetcher as its timeout; the key string is the one
     * Glide's own HttpGlideUrlLoader uses for its timeout option.
     */
    public static final Option<Integer> TIMEOUT_OPTION =
            Option.of(2500,
                    "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");
    /**
     * Shared with every other loader built by the same factory; may be null, in which case
     * buildLoadData uses each model exactly as passed in.
     */
    public final KeyPoolHolder<GlideUrl, GlideUrl> modelCache;

    public HttpUrlCacheLoader(KeyPoolHolder<GlideUrl, GlideUrl> modelCache) {
        this.modelCache = modelCache;
    }

    /**
     * Accepts every GlideUrl, so this loader never declines a model.
     */
    @Override
    public final boolean handles(GlideUrl model) {
        return true;
    }

    @Override
    public final ModelLoader.LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
        // Starts as the incoming model and is replaced by the cached instance when the pool
        // already holds an equal key.
        GlideUrl url = model;
        if (modelCache != null) {
            // A pooled key is borrowed only for this lookup and handed back right after it, so a
            // lookup does not need a newly built key each time.
            KeyPoolHolder.PoolKey poolKey = KeyPoolHolder.PoolKey.obtain(model);
            Object cached = modelCache.pool.get(poolKey);
            // Hand the lookup key back to the shared key queue for reuse
            ArrayDeque queue = KeyPoolHolder.PoolKey.QUEUE;
            // The key queue is static and shared by all loaders and threads, so keys are offered
            // back under its lock.
            synchronized (queue) {
                queue.offer(poolKey);
            }
            url = (GlideUrl) cached;
            // On a miss a second key is obtained for storage, because the lookup key has already
            // gone back to the queue and may be reused elsewhere.
            if (url == null) {
                // Not cached yet: store the model under a fresh key
                KeyPoolHolder.PoolKey newKey = KeyPoolHolder.PoolKey.obtain(model);
                modelCache.pool.put(newKey, model);
                url = model;
            }
        }
        int timeout = options.getOption(TIMEOUT_OPTION);
        return new ModelLoader.LoadData<>(url, new HttpUrlFetcher(url, timeout));
    }

    /**
     * The default factory for {@link HttpUrlCacheLoader}s.
     */
    public static final class CacheLoaderFactory
            implements ModelLoaderFactory<GlideUrl, InputStream> {

        /**
         * Created once per factory; every build call passes this same holder, which is what lets
         * loaders from one factory share cached URLs.
         */
        public final KeyPoolHolder<GlideUrl, GlideUrl> modelCache = new KeyPoolHolder<>();

        @Override
        public final ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new HttpUrlCacheLoader(modelCache);
        }
    }
}
