package app.security;

import androidx.constraintlayout.motion.widget.e_2;

import settings.SettingsPresenter;
import permission.PermissionFragment;

import com.jalroto.jalroto.R;

/**
 * Uses the security layout and takes its presenter group and scope from SecurityFragmentConfig.
 */
public class SecurityFragment extends PermissionFragment<SettingsPresenter, Void> {

    @Override
    public final int getContentViewLayoutId() {
        return R.layout.fragment_security;
    }

    @Override
    public final e_2 createMotionHelper() {
        return new SecurityFragmentConfig();
    }
}
