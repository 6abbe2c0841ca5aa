package app.painter2;

import androidx.constraintlayout.motion.widget.e_2;

import app.painter.ui.PainterState;
import com.jalroto.jalroto.R;
import permission.PermissionFragment;

/**
 * Painter screen built on fragment_painter. Its presenters and scope come from
 * PainterFragmentFactory.
 */
public class PainterFragment extends PermissionFragment<PainterState, Void> {
    @Override
    public final int getContentViewLayoutId2() {
        return R.layout.fragment_painter;
    }

    @Override
    public final e_2 createMotionHelper() {
        return new PainterFragmentFactory();
    }
}
