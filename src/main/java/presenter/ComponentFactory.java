package presenter;

import app.ui.fragment.BaseFragment;


/**
 * A fragment's component factory. A fragment's bindContentView asks createGroup() for its
 * presenter group, createScope() for the scope the group attaches to, lets shareScope() share
 * state from that scope into the fragment's own, keeps the attached group in group and binds the
 * model through bindModel(). The plain factory has no group.
 */
public class ComponentFactory<PRESENTER_CONTEXT extends PresenterScope, MODEL> {
    /** The attached presenter group, set by the fragment after attaching it. */
    public Object group;

    /** Every caller passes 3, the id R8 gave this class when it merged it. */
    public ComponentFactory(int id) {
    }

    /** The bytes of a net.ixvevel.Packet, the other class R8 merged into this one. */
    public byte[] bytes;

    public ComponentFactory(byte[] bytes) {
        this.bytes = bytes;
    }

    public PresenterGroup<PRESENTER_CONTEXT, MODEL> createGroup() {
        return null;
    }

    public PresenterScope createScope(BaseFragment<PRESENTER_CONTEXT, MODEL> fragment) {
        return new PresenterScope(fragment);
    }

    public void shareScope(PresenterScope fragmentScope, PresenterScope groupScope) {
    }

    public final void bindModel(MODEL model) {
        PresenterGroup<PRESENTER_CONTEXT, MODEL> group = (PresenterGroup<PRESENTER_CONTEXT, MODEL>) this.group;
        if (group != null) {
            group.bindModel(model);
        }
    }
}
