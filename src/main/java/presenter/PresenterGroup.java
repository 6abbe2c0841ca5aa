package presenter;

import android.view.View;

import java.util.ArrayList;

/**
 * Presenter tree node. attach and bindModel set this node's fields, then forward to each child in
 * the order the children were added.
 */
public class PresenterGroup<PRESENTER_CONTEXT extends PresenterScope, MODEL> {

    public final class ChildEntry {
        public final int viewId;
        public final PresenterGroup<PRESENTER_CONTEXT, MODEL> presenter;

        public ChildEntry(int viewId, PresenterGroup<PRESENTER_CONTEXT, MODEL> presenter) {
            this.viewId = viewId;
            this.presenter = presenter;
        }
    }

    public final ArrayList<PresenterGroup<PRESENTER_CONTEXT, MODEL>.ChildEntry> children = new ArrayList();
    public PRESENTER_CONTEXT context;
    public View rootView;
    public MODEL model;
    /** context and model under the names the click dispatchers read them by. */
    public PRESENTER_CONTEXT host;
    public MODEL data;
    /** rootView and context under the names the binders read them by. */
    public View view;
    public PRESENTER_CONTEXT scope;
    public PRESENTER_CONTEXT presenterContext;

    public void addChild(int viewId, PresenterGroup<PRESENTER_CONTEXT, MODEL> presenter) {
        children.add(new ChildEntry(viewId, presenter));
    }

    public void bindModel(MODEL model) {
        this.model = model;
        this.data = model;
        for (PresenterGroup<PRESENTER_CONTEXT, MODEL>.ChildEntry child : children) {
            child.presenter.bind(model);
        }

    }

    /** bindModel under the name the tabs and binders override; the tree binds children through it. */
    @SuppressWarnings("unchecked")
    public void bind(Object model) {
        bindModel((MODEL) model);
    }

    public void attach(View view, PRESENTER_CONTEXT context) {
        this.rootView = view;
        this.context = context;
        this.host = context;
        this.view = view;
        this.scope = context;
        this.presenterContext = context;

        for (PresenterGroup<PRESENTER_CONTEXT, MODEL>.ChildEntry child : children) {
            // A child added with view id 0 shares this group's root view instead of looking up a
            // subview.
            if (child.viewId == 0) {
                child.presenter.attach(view, context);
            } else {
                View subView = rootView.findViewById(child.viewId);
                if (subView != null) {
                    child.presenter.attach(subView, context);
                } else {
                    // A nonzero id with no matching view under the root throws and names the
                    // child's class. Children added earlier are already attached.
                    throw new NullPointerException("find no view for " + child.presenter.getClass().getName());
                }
            }
        }

    }

    /**
     * Only forwards to the children. rootView, context and model keep their values.
     */
    public void detach() {
        for (PresenterGroup<PRESENTER_CONTEXT, MODEL>.ChildEntry child : children) {
            child.presenter.destroy();
        }
    }

    /** detach under the name the tabs override; the tree detaches children through it. */
    public void destroy() {
        detach();
    }
}
