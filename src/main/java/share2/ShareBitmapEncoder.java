/*
 * Produces PNG bytes for a square icon. It loads the URL at size by size and falls back to the app
 * logo drawable when that load throws or yields null. It returns null only when both loads give
 * nothing.
 */
package share2;

import app.core.DpUtils;

import android.graphics.Bitmap;

import com.jalroto.jalroto.R;

import imageloader.BitmapLoader;

import java.io.ByteArrayOutputStream;

public final class ShareBitmapEncoder {
    public static byte[] loadIconPngBytes(int size, String url) {
        Bitmap bmp = null;
        try {
            bmp = BitmapLoader.loadBitmap(size, size, url);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (bmp == null) {
            Integer logo = R.drawable.ic_logo_1;
            try {
                bmp = BitmapLoader.loadBitmap(size, size, logo);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if (bmp != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] bytes = baos.toByteArray();
            DpUtils.closeQuietly(baos);
            return bytes;
        }
        return null;
    }
}
