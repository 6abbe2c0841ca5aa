/*
 * Loads a bitmap synchronously through Glide for a caller that is already off the main thread, and
 * returns null when the source is null.
 */
package imageloader;

import app.core.AppState;
import app.core.LoadingUtil;

import android.app.Application;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.FutureTarget;

import java.util.concurrent.ExecutionException;

public final class BitmapLoader {

    // Blocks until Glide has decoded the bitmap at the given size.
    public static Bitmap loadBitmap(int width, int height, Object object) throws ExecutionException, InterruptedException {
        // futureTarget.get() blocks, so this method must not run on the main thread.
        LoadingUtil.checkBackgroundThread();
        if (null == object) {
            return null;
        }
        Application application = AppState.application;
        RequestManager with = Glide.with(application);
        with.getClass();
        RequestBuilder<Bitmap> requestBuilder = with.asBitmap()
                .load(object);
        requestBuilder.getClass();
        // Requests the given width and height as the decode target and returns a future for the
        // result.
        FutureTarget<Bitmap> futureTarget = requestBuilder.submit(width, height);
        try {
            return futureTarget.get();
        } catch (Throwable t) {
            // On a failure or an interruption, the target is cleared so Glide can free the request
            // before the error is rethrown.
            with.clear(futureTarget);
            throw t;
        }
    }
}
