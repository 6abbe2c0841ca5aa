/*
 * Reads an image's size and EXIF orientation, decodes a downsampled, correctly rotated bitmap,
 * renders a view into a bitmap and writes JPEG files. getImageSize and getAspectRatio swap width
 * and height for 90° and 270° orientations, so both describe the image as it will be shown.
 * loadRotatedBitmap uses that oriented size to pick a power-of-two sample size and then rotates
 * the decoded pixels. saveBitmapToCache names a file in the app cache by the current time and
 * hands the write to saveBitmap.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

public final class BitmapUtils {
    public static float getAspectRatio(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // In bounds-only mode, decodeFile allocates no pixels and only fills outWidth and
        // outHeight.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        float aspectRatio;
        ExifInterface exif;

        try {
            exif = new ExifInterface(imagePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // A quarter-turn orientation swaps the axes. For example, a stored 4000×3000 image
            // tagged ROTATE_90 yields 3000/4000 = 0.75.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                aspectRatio = (float) options.outHeight / options.outWidth;
            } else {
                aspectRatio = (float) options.outWidth / options.outHeight;
            }
        } catch (Exception e) {
            // If EXIF cannot be read, the ratio falls back to the stored, unrotated dimensions.
            e.printStackTrace();
            aspectRatio = (float) options.outWidth / options.outHeight;
        }
        return aspectRatio;
    }

    public static Bitmap loadRotatedBitmap(int maxWidth, int maxHeight, String imagePath) {
        Bitmap bitmap = null;
        // The size is already oriented, so maxWidth and maxHeight bound the image as displayed.
        HomogeneousPair<Integer> imageSize = getImageSize(imagePath);
        int imageWidth = imageSize.first;
        int imageHeight = imageSize.second;
        BitmapFactory.Options options = new BitmapFactory.Options();
        int inSampleSize = 1;

        // The sample size doubles until both sides fit, using integer division. For example,
        // 4000×3000 into 1080×1920 tries 1 and 2 (2000 > 1080), then stops at 4 (1000 and 750).
        while (true) {
            if (imageHeight / inSampleSize <= maxHeight
                    && imageWidth / inSampleSize <= maxWidth) {
                break;
            }

            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        bitmap = BitmapFactory.decodeFile(imagePath, options);
        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            Matrix m = new Matrix();
            int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    m.postRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    m.postRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    m.postRotate(270);
                    break;
                // Normal, flipped or unknown orientations return the decoded bitmap unrotated.
                default:
                    return bitmap;
            }
            // Filtering is on, which smooths the rotated pixels. The result is a new bitmap sized
            // to the rotated bounds.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), m, true);
        } catch (Exception e) {
            // If EXIF fails to read, the downsampled bitmap is returned without rotation.
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap captureView(View view) {
        // This uses the view's current laid-out size, so the view must already have been measured
        // and laid out to produce a non-empty bitmap.
        Bitmap b = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        view.draw(c);
        return b;
    }

    public static String saveBitmapToCache(Bitmap bitmap) throws Exception {
        String imagePath = AppState.application.getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpeg";
        saveBitmap(bitmap, imagePath);
        return imagePath;
    }

    public static void saveBitmap(Bitmap bitmap, String imagePath) throws Exception {
        LoadingUtil.checkBackgroundThread();
        File file = new File(imagePath);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            // drop the partially written file
            if (file.exists()) {
                // Deleting the file keeps a truncated JPEG from staying behind at imagePath.
                file.delete();
            }
            // The original exception is rethrown after cleanup, and the stream is closed in
            // finally on both paths.
            throw e;
        } finally {
            DpUtils.closeQuietly(fos);
        }
    }

    /**
     * Returns width and height as the image will be displayed, swapped for 90° and 270° EXIF
     * orientations, or the stored size when EXIF cannot be read.
     */
    public static HomogeneousPair<Integer> getImageSize(String imagePath) {
        HomogeneousPair<Integer> sizePair;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);

        try {
            ExifInterface exif = new ExifInterface(imagePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                sizePair = new HomogeneousPair<>(options.outHeight, options.outWidth);
            } else {
                sizePair = new HomogeneousPair<>(options.outWidth, options.outHeight);
            }
        } catch (Exception e) {
            e.printStackTrace();
            sizePair = new HomogeneousPair<>(options.outWidth, options.outHeight);
        }
        return sizePair;
    }
}
