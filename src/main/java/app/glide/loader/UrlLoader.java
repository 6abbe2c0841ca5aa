/*
 * Adapts a java.net.URL model to the GlideUrl pipeline. It wraps the URL in a new GlideUrl and
 * hands the request, with size and options unchanged, to whichever GlideUrl-to-InputStream loader
 * the MultiModelLoaderFactory supplies.
 */
package app.glide.loader;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import app.net.headers.GlideUrl;
import app.net.headers.ModelLoaderFactory;

import options.Options;

import java.io.InputStream;
import java.net.URL;

public final class UrlLoader implements ModelLoader<URL, InputStream> {
    public final ModelLoader<GlideUrl, InputStream> urlLoader;

    public UrlLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
        this.urlLoader = urlLoader;
    }

    /**
     * Accepts every URL; whether it can actually be fetched is left to the delegate.
     */
    @Override
    public final boolean handles(URL model) {
        return true;
    }

    @Override
    public final ModelLoader.LoadData<InputStream> buildLoadData(URL model, int width, int height, Options options) {
        // A fresh GlideUrl is built on every call; if the delegate caches models, it may replace
        // this with an equal instance it has already seen.
        return urlLoader.buildLoadData(new GlideUrl(model), width, height, options);
    }

    public static final class UrlLoaderFactory implements ModelLoaderFactory<URL, InputStream> {
        @Override
        public final ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Asks the multi-factory for the registered GlideUrl loader on each build rather than
            // holding one.
            return new UrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }
    }
}
