/*
 * handles says whether a source can be decoded under the given options; decode turns that source
 * into a resource at the requested size.
 */
package options;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public interface ResourceDecoder<T, Z> {
    boolean handles(T source, Options options) throws IOException;

    Resource<Z> decode(T source, int outWidth, int outHeight,
                  Options options) throws IOException;
}
