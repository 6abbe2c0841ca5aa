package app.fileload;

import com.bumptech.glide.load.engine.Resource;

import options.d;
import options.e_2;

import java.io.File;
import java.io.IOException;

public final class FileLoaderFactory implements e_2 {
    @Override
    public final Resource a(Object source, int width, int height, d options) throws IOException {
        File file = (File) source;
        return new FileFetcher(file);
    }

    @Override
    public final boolean b(Object source, d options) throws IOException {
        File file = (File) source;
        return true;
    }
}
