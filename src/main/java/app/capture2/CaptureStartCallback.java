/*
 * Starts a still capture when the model's click actions fire. It takes the camera surface from the
 * binder's view and installs a MultiCallback as the surface's result listener. It then clears
 * queued images, sets an image listener on the reader's handler, and sends one still-capture
 * request to the session with a capture callback on the camera handler. If there is no image
 * reader, the error goes straight to the result callback. If building or sending the request
 * fails, the error is posted to the main thread.
 */
package app.capture2;

import app.core.LoadingUtil;
import app.state.ContentState;
import app.capture3.CaptureRunnable;
import app.capture3.ImageAvailableListener;
import app.dalsania.list.MultiCallback;

import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;

import com.dream.capture.widget.CameraSurface;

public final class CaptureStartCallback implements ContentState.ActionListener {

    public final CameraViewBinder presenter;

    public final CaptureViewModel model;

    public CaptureStartCallback(CameraViewBinder presenter, CaptureViewModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    @Override
    public final void onAction() {
        CameraSurface cameraSurface = (CameraSurface) presenter.view;
        MultiCallback resultCallback = new MultiCallback(2, model);
        // Without an image reader the picture has nowhere to go, so the error is reported at once
        // and no request is sent.
        if (cameraSurface.imageReader == null) {
            resultCallback.showResult(null, new Exception("image reader is null"));
        } else {
            cameraSurface.listener = resultCallback;
            // Images queued by an earlier capture are dropped, so the new listener sees only this
            // capture's image.
            cameraSurface.imageQueue.clear();
            cameraSurface.imageReader.setOnImageAvailableListener(
                    new ImageAvailableListener(cameraSurface), cameraSurface.readerHandler);
            try {
                CaptureRequest.Builder previewRequestBuilder = cameraSurface.captureSession
                        .getDevice()
                        .createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
                // The request targets only the reader's surface, so the still frame is delivered
                // to the image reader.
                previewRequestBuilder.addTarget(cameraSurface.imageReader.getSurface());
                cameraSurface.captureSession.capture(previewRequestBuilder.build(),
                        new CameraSurface.ImageCaptureCallback(cameraSurface), cameraSurface.cameraHandler);
            } catch (Throwable throwable) {
                // Any throwable raised while building or sending the request reaches the same
                // result callback, run on the main thread.
                LoadingUtil.runOnMainThread(new CaptureRunnable(0, resultCallback, throwable));
            }
        }
    }

}
