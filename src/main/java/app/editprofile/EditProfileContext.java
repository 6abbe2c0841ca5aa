/*
 * Presenter scope for the profile-editor rows, built from the hosting fragment.
 */
package app.editprofile;

import app.ui.fragment.BaseFragment;
import presenter.PresenterScope;

public final class EditProfileContext extends PresenterScope {
    public EditProfileContext(BaseFragment<?, ?> baseFragment) {
        super(baseFragment);
    }
}
