/*
 * Presenter group for list rows whose attachPresenters walks its child tree depth-first, calling
 * attachPresenters on every child. The children are first copied into a separate list. Each child
 * must itself be a PresenterListAdapter, or the cast fails.
 */
package app.dalsania.list;

import java.util.ArrayList;

import presenter.PresenterGroup;

public class PresenterListAdapter<PRESENTER_CONTEXT extends PresenterContext, MODEL> extends PresenterGroup<PRESENTER_CONTEXT, MODEL> {

    @Override
    public final void addChild(int id, PresenterGroup<PRESENTER_CONTEXT, MODEL> presenter) {
        super.addChild(id, presenter);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public final void attachPresenters() {
        ArrayList children = new ArrayList<>(this.children.size());
        for (PresenterGroup.ChildEntry entry : (ArrayList<PresenterGroup.ChildEntry>) (ArrayList) this.children) {
            children.add(entry.presenter);
        }
        for (PresenterGroup presenter : (ArrayList<PresenterGroup>) children) {
            PresenterListAdapter listAdapter = (PresenterListAdapter) presenter;
            listAdapter.attachPresenters();
        }
    }
}
