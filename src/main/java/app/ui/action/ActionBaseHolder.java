/*
 * Common base for the binders here: the context is always a RecordState, and the model type M
 * varies.
 */
package app.ui.action;

import presenter.PresenterGroup;

public class ActionBaseHolder<M> extends PresenterGroup<RecordState, M> {
}
