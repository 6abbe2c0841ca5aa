/*
 * Root binder of the capture screen that adds one child binder for each view id: cancel, confirm,
 * camera preview, captured result, recapture and capture button. Each child casts its scope to
 * CaptureViewModel.
 */
package app.capture2;

import app.list2.BaseItemBinder;

import com.jalroto.jalroto.R;

public final class CaptureScreenPresenter extends BaseItemBinder {

    public CaptureScreenPresenter() {
        super(0);
        addChild(R.id.cancel, new CancelBinder());
        addChild(R.id.confirm, new ConfirmBinder());
        addChild(R.id.camera_view, new CameraViewBinder());
        addChild(R.id.capture_result, new ResultBinder());
        addChild(R.id.re_capture, new ReCaptureBinder());
        addChild(R.id.capture, new CaptureButtonBinder());
    }

}
