/*
 * Scope shared by the capture screen's binders. It holds the click actions that the camera binder
 * registers into, and a live title value whose observers update the screen's controls.
 */
package app.capture2;

import app.state.ContentState;
import live.LiveValue2;
import presenter.PresenterScope;
import app.ui.fragment.BaseFragment;

public final class CaptureViewModel extends PresenterScope {

    public final ContentState clickActions = new ContentState();

    /**
     * The observers treat null as no result yet and a non-null string as a file path to show.
     */
    public final LiveValue2<String> titleData = new LiveValue2<>();

    public CaptureViewModel(BaseFragment<?, ?> owner) {
        super(owner);
    }

}
