package picker;

import app.ui.fragment.BaseFragment;
import pickerdata.PickerRepository;
import presenter.PresenterScope;

public final class PickerState extends PresenterScope {
    /**
     * One repository per scope, shared by every picker presenter attached to it.
     */
    public final PickerRepository imageState = new PickerRepository();

    public PickerState(BaseFragment<?, ?> baseFragment) {
        super(baseFragment);
    }
}
