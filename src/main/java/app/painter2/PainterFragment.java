package app.painter2;

import android.view.View;

import presenter.ComponentFactory;

import app.painter.ui.PainterState;
import com.jalroto.jalroto.R;
import permission.PermissionFragment;
import presenter.PresenterGroup;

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
    public final ComponentFactory createComponentFactory() {
        return new PainterFragmentFactory();
    }

    /** The painter binds its state itself, in bindContentView: no empty first bind. */
    @Override
    public final boolean isCacheEnabled() {
        return false;
    }

    /** The toolbar's holders read the PainterState they are attached to as their model. */
    @Override
    public void bindContentView(View contentView) {
        super.bindContentView(contentView);
        componentFactory.bindModel(((PresenterGroup) componentFactory.group).context);
    }
}
