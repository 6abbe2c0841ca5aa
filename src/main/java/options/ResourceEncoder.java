package options;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.Resource;

/**
 * An interface for writing data from a resource to some persistent data store (i.e. a File cache).
 *
 * @param <T> The type of the data;
 */
public interface ResourceEncoder<T> extends FileEncoder<Resource<T>> {
    /**
     * Returns the {@link EncodeStrategy} the given resource will be written using.
     *
     * @param options The set of options
     */
    EncodeStrategy getEncodeStrategy(Options options);
}
