/*
 * Supplies what the permission base class needs, the microphone permission and the recording
 * layout, plus a component factory whose group is a RecordPresenterRegistry and whose scope is a
 * RecordState made for this fragment.
 */
package record;

import presenter.ComponentFactory;

import app.ui.action.RecordPresenterRegistry;
import app.ui.action.RecordState;
import app.ui.fragment.BaseFragment;

import com.jalroto.jalroto.R;

import permission.PermissionFragment;
import presenter.PresenterGroup;
import presenter.PresenterScope;

/**
 * Records a voice dream: record, play back, cancel or confirm, bound by RecordPresenterRegistry on
 * a RecordState. Asks for the microphone first.
 */
public class AudioRecordFragment extends PermissionFragment<RecordState, Void> {

    @Override
    public final String[] getRequiredPermissions() {
        return new String[]{"android.permission.RECORD_AUDIO"};
    }

    @Override
    public final int getContentViewLayoutId2() {
        return R.layout.fragment_audio_record;
    }

    @Override
    public final ComponentFactory createComponentFactory() {
        // Passes 3 like the other factories; the plain factory's createGroup returns null, so both
        // methods are overridden to give this screen its binders and state.
        return new ComponentFactory<RecordState, Void>(3) {
            @Override
            public PresenterGroup createGroup() {
                return new RecordPresenterRegistry();
            }

            @Override
            public PresenterScope createScope(BaseFragment fragment) {
                return new RecordState(fragment);
            }
        };
    }
}
