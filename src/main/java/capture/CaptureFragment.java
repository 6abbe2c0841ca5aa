package capture;

import presenter.ComponentFactory;

import app.capture2.CaptureScreenPresenter;
import app.capture2.CaptureViewModel;
import app.ui.fragment.BaseFragment;

import com.jalroto.jalroto.R;

import permission.PermissionFragment;
import presenter.PresenterGroup;
import presenter.PresenterScope;

/**
 * Takes a photo for a dream: camera preview, capture, retake and confirm, bound by
 * CaptureScreenPresenter on a CaptureViewModel. Asks for the camera first.
 */
public class CaptureFragment extends PermissionFragment<CaptureViewModel, Void> {

    @Override
    public final String[] getRequiredPermissions() {
        return new String[]{"android.permission.CAMERA"};
    }

    @Override
    public final int getContentViewLayoutId2() {
        return R.layout.fragment_capture;
    }

    @Override
    public final ComponentFactory createComponentFactory() {
        return new ComponentFactory<CaptureViewModel, Void>(3) {
            @Override
            public PresenterGroup createGroup() {
                return new CaptureScreenPresenter();
            }

            @Override
            public PresenterScope createScope(BaseFragment fragment) {
                return new CaptureViewModel(fragment);
            }
        };
    }
}
