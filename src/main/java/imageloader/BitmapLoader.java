package imageloader;

import app.core.AppState;
import app.core.LoadingUtil;

import android.app.Application;
import android.graphics.Bitmap;

import com.bumptech.glide.h_2;
import com.bumptech.glide.i_2;
import com.bumptech.glide.request.e_2;

import java.util.concurrent.ExecutionException;

/**
 * Helper that loads a bitmap synchronously at a requested size.
 */
public final class BitmapLoader {

    // Blocks until Glide has decoded the bitmap at the given size.
    public static Bitmap loadBitmap(int width, int height, Object object) throws ExecutionException, InterruptedException {
        // The caller waits on get() below, so this must not run on the main thread.
        LoadingUtil.checkBackgroundThread();
        // A null source returns null and issues no request.
        if (null == object) {
            return null;
        }
        Application application = AppState.application;
        i_2 with = com.bumptech.glide.b_2.b(application).f(application);
        with.getClass();
        h_2 requestBuilder = new h_2(with.a, with, Bitmap.class, with.b)
                .x(i_2.k).E(object);
        requestBuilder.getClass();
        e_2 futureTarget = new e_2(width, height);
        requestBuilder.B(futureTarget, futureTarget, requestBuilder, v3.e_2.b);
        try {
            return (Bitmap) futureTarget.get();
        } finally {
            with.a(futureTarget);
        }
    }
}
