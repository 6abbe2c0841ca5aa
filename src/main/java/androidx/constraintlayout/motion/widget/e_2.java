package androidx.constraintlayout.motion.widget;

import app.ui.fragment.BaseFragment;

import presenter.PresenterGroup;
import presenter.PresenterScope;

/**
 * The app's own component factory for a fragment (an R8-merged class under a library name, not
 * part of ConstraintLayout). A fragment's bindContentView asks d() for its presenter group, e() for
 * the scope the group attaches to, lets f() share state from that scope into the fragment's own,
 * keeps the attached group in a and binds the model through c(). The plain factory has no group.
 */
public class e_2<PRESENTER_CONTEXT extends PresenterScope, MODEL> {
    /** The attached presenter group, set by the fragment after attaching it. */
    public Object a;

    /** Every caller passes 3, the id R8 gave this class when it merged it. */
    public e_2(int id) {
    }

    /** The bytes of a net.ixvevel.Packet, the other class R8 merged into this one. */
    public byte[] bytes;

    public e_2(byte[] bytes) {
        this.bytes = bytes;
    }

    public PresenterGroup<PRESENTER_CONTEXT, MODEL> d() {
        return null;
    }

    public PresenterScope e(BaseFragment<PRESENTER_CONTEXT, MODEL> fragment) {
        return new PresenterScope(fragment);
    }

    public void f(PresenterScope fragmentScope, PresenterScope groupScope) {
    }

    public final void c(MODEL model) {
        PresenterGroup<PRESENTER_CONTEXT, MODEL> group = (PresenterGroup<PRESENTER_CONTEXT, MODEL>) a;
        if (group != null) {
            group.bindModel(model);
        }
    }
}
