/*
 * Decoder that turns a File source into a FileFetcher without reading it, ignoring width, height
 * and options.
 */
package app.fileload;

import com.bumptech.glide.load.engine.Resource;

import options.Options;
import options.ResourceDecoder;

import java.io.File;
import java.io.IOException;

public final class FileLoaderFactory implements ResourceDecoder {
    @Override
    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        File file = (File) source;
        return new FileFetcher(file);
    }

    @Override
    public final boolean handles(Object source, Options options) throws IOException {
        // Accepts every File; a non-null source of any other type makes this cast throw
        // ClassCastException.
        File file = (File) source;
        return true;
    }
}
