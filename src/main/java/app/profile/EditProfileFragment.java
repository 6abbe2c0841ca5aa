/*
 * Permission-aware fragment that inflates fragment_edit_profile and supplies its presenters
 * through a nested factory. The factory passes 3 to ComponentFactory's constructor, creates
 * EditProfilePage as the presenter group, and creates an EditProfileContext bound to the owning
 * fragment as the scope. The group and the scope are therefore typed to the same context class.
 */
package app.profile;

import presenter.ComponentFactory;

import app.editprofile.EditProfileContext;
import app.editprofile.EditProfilePage;

import app.ui.fragment.BaseFragment;

import com.jalroto.jalroto.R;

import permission.PermissionFragment;

import presenter.PresenterGroup;
import presenter.PresenterScope;

public class EditProfileFragment extends PermissionFragment<EditProfileContext, Void> {

    @Override
    public final int getContentViewLayoutId() {
        return R.layout.fragment_edit_profile;
    }

    @Override
    public final ComponentFactory createComponentFactory() {
        return new EditProfileFragmentFactory();
    }

    public static final class EditProfileFragmentFactory extends ComponentFactory {

        public EditProfileFragmentFactory() {
            super(3);
        }

        @Override
        public final PresenterGroup<EditProfileContext, Void> createGroup() {
            return new EditProfilePage();
        }

        @Override
        public final PresenterScope createScope(BaseFragment owner) {
            return new EditProfileContext(owner);
        }
    }
}
