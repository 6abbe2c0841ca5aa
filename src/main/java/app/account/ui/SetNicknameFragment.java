package app.account.ui;

import androidx.constraintlayout.motion.widget.e_2;
import com.jalroto.jalroto.R;
import form.FormState;
import permission.PermissionFragment;

/**
 * Nickname screen, built through SetNicknameFactory, with a FormState model and the
 * fragment_set_nickname layout.
 */
public class SetNicknameFragment extends PermissionFragment<FormState, Void> {
   public final e_2 createMotionHelper() {
      return new SetNicknameFactory();
   }

   public final int getContentViewLayoutId2() {
      return R.layout.fragment_set_nickname;
   }
}
