/*
 * Settings screen built on PermissionFragment. It provides the fragment_setting layout and a
 * SettingFactory whose group is a SettingPage and whose scope is a SettingHolder wrapping this
 * fragment.
 */
package passcode;

import presenter.ComponentFactory;
import com.jalroto.jalroto.R;

import app.ui.fragment.BaseFragment;
import permission.PermissionFragment;
import presenter.PresenterGroup;
import presenter.PresenterScope;
import setting.SettingHolder;
import setting.SettingPage;

public class SettingFragment extends PermissionFragment<SettingHolder, Void> {

    @Override
    public final ComponentFactory<SettingHolder, Void> createComponentFactory() {
        return new SettingFactory();
    }

    @Override
    public final int getContentViewLayoutId() {
        return R.layout.fragment_setting;
    }

    public static final class SettingFactory extends ComponentFactory<SettingHolder, Void> {

        public SettingFactory() {
            super(3);
        }

        @Override
        public final PresenterGroup<SettingHolder, Void> createGroup() {
            return new SettingPage();
        }

        /**
         * Declared to return PresenterScope, so the SettingHolder built here is returned through
         * that wider type, which means SettingHolder is a PresenterScope.
         */
        @Override
        public final PresenterScope createScope(BaseFragment<SettingHolder, Void> fragment) {
            SettingHolder holder = new SettingHolder(fragment);
            return holder;
        }
    }
}
