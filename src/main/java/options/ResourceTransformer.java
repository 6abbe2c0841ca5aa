/*
 * A cache Key that also transforms a resource to the requested output width and height.
 */
package options;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceTransformer<T> extends Key {
    Resource transform(android.content.Context context, Resource object, int outWidth, int outHeight);
}
