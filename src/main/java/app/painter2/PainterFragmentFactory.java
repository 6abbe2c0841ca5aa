/*
 * Component factory for the painter screen. The toolbar holder is its presenter group, and a
 * PainterState built on the fragment is its scope. shareScope registers the state's
 * strokeColorState in a scope under the IntegerWrapper type.
 */
package app.painter2;

import presenter.ComponentFactory;

import app.numeric.IntegerWrapper;
import app.painter.ui.PainterState;
import app.painter.ui.PainterToolbarHolder;
import app.ui.fragment.BaseFragment;
import presenter.PresenterGroup;
import presenter.PresenterScope;

public final class PainterFragmentFactory extends ComponentFactory {
    public PainterFragmentFactory() {
        super(3);
    }

    @Override
    public final PresenterGroup<PainterState, Void> createGroup() {
        return new PainterToolbarHolder();
    }

    @Override
    public final PresenterScope createScope(BaseFragment fragment) {
        return new PainterState(fragment);
    }

    @Override
    public final void shareScope(PresenterScope scope, PresenterScope stateScope) {
        // The state scope must be a PainterState, or this cast fails.
        PainterState state = (PainterState) stateScope;
        scope.register(IntegerWrapper.class, state.strokeColorState);
    }
}
