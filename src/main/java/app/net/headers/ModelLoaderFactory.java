/*
 * Builds a Glide ModelLoader from T to Y, given the shared MultiModelLoaderFactory.
 */
package app.net.headers;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public interface ModelLoaderFactory<T, Y> {
    ModelLoader<T, Y> build(MultiModelLoaderFactory multiFactory);
}
