/*
 * Transcodes a Bitmap resource into JPEG bytes at quality 100 and hands the bytes back wrapped in
 * a ByteArrayResource.
 */
package app.transcode;

import android.graphics.Bitmap;

import app.resource.ByteArrayResource;

import com.bumptech.glide.load.engine.Resource;

import options.Options;

import java.io.ByteArrayOutputStream;

/**
 * An {@link ResourceTranscoder} that converts {@link android.graphics.Bitmap}s into byte arrays using
 * {@link android.graphics.Bitmap#compress(android.graphics.Bitmap.CompressFormat, int, java.io.OutputStream)}.
 */
public final class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat format;
    public final int quality;

    public BitmapBytesTranscoder() {
        format = Bitmap.CompressFormat.JPEG;
        quality = 100;
    }

    @Override
    public Resource<byte[]> transcode(Resource<Bitmap> bitmap, Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.get().compress(format, quality, os);
        // The input resource is recycled right after compression, so callers must not use it after
        // transcode returns.
        bitmap.recycle();
        return new ByteArrayResource(os.toByteArray());
    }
}
