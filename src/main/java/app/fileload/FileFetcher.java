/*
 * Glide Resource that holds a File as it is, so a decoded File moves through Glide's resource
 * pipeline without conversion.
 */
package app.fileload;

import app.net.Preconditions;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public final class FileFetcher implements Resource {
    public final Object data;

    public FileFetcher(File file) {
        Preconditions.checkNotNull(file);
        this.data = file;
    }

    @Override
    public final Class<File> getResourceClass() {
        return (Class<File>) this.data.getClass();
    }

    @Override
    public final void recycle() {
    }

    @Override
    public final int getSize() {
        // Reports one unit, so each held file counts once wherever resource sizes are summed.
        return 1;
    }

    @Override
    public final Object get() {
        return this.data;
    }
}
