/*
 * Builds the set-nickname screen's parts: a FormFragment presenter group and a FormState scope
 * tied to the fragment passed to createScope.
 */
package app.account.ui;

import presenter.ComponentFactory;
import app.ui.fragment.BaseFragment;
import form.FormFragment;
import form.FormState;
import presenter.PresenterGroup;
import presenter.PresenterScope;

public final class SetNicknameFactory extends ComponentFactory {
   public SetNicknameFactory() {
      super(3);
   }

   public final PresenterGroup<FormState, Void> createGroup() {
      return new FormFragment();
   }

   public final PresenterScope createScope(BaseFragment fragment) {
      // Each call makes a new FormState for the given fragment.
      return new FormState(fragment);
   }
}
