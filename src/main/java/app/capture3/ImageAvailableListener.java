/*
 * Moves each newly available ImageReader image into a CameraSurface's image queue. The image stays
 * acquired until whoever takes it from the queue closes it.
 */
package app.capture3;

import android.media.ImageReader;

import com.dream.capture.widget.CameraSurface;

public final class ImageAvailableListener implements ImageReader.OnImageAvailableListener {
    public final CameraSurface surface;

    public ImageAvailableListener(CameraSurface surface) {
        this.surface = surface;
    }

    @Override
    public final void onImageAvailable(ImageReader reader) {
        surface.imageQueue.add(reader.acquireNextImage());
    }

}
