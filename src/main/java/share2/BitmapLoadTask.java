/*
 * When called, loads a photo's URL as a square bitmap of size by size pixels. A null result is
 * turned into an Exception, so callers get a failure instead of a null bitmap.
 */
package share2;

import app.dream.model.DreamPhoto;

import android.graphics.Bitmap;

import imageloader.BitmapLoader;

import java.util.concurrent.Callable;

public final class BitmapLoadTask implements Callable {
    public final DreamPhoto source;
    public final int size;

    public BitmapLoadTask(DreamPhoto source, int size) {
        this.source = source;
        this.size = size;
    }

    @Override
    public final Object call() throws Exception {
        DreamPhoto photo = this.source;
        int size = this.size;
        Bitmap bitmap = BitmapLoader.loadBitmap(size, size, photo.photoUrl);
        if (bitmap == null) {
            throw new Exception("load fail");
        } else {
            return bitmap;
        }
    }
}
