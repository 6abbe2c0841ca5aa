/*
 * Hosts the set-nickname screen: it inflates fragment_set_nickname and gets its presenter group
 * and FormState scope from SetNicknameFactory.
 */
package app.account.ui;

import presenter.ComponentFactory;
import com.jalroto.jalroto.R;
import form.FormState;
import permission.PermissionFragment;

public class SetNicknameFragment extends PermissionFragment<FormState, Void> {
   public final ComponentFactory createComponentFactory() {
      return new SetNicknameFactory();
   }

   public final int getContentViewLayoutId2() {
      return R.layout.fragment_set_nickname;
   }
}
