/*
 * PresenterScope bound to a fragment; BackItemBinder requires its parent to be of this type.
 */
package app.list2;

import app.ui.fragment.BaseFragment;

import presenter.PresenterScope;

public final class ItemViewHolder extends PresenterScope {
    public ItemViewHolder(BaseFragment<?, ?> fragment) {
        super(fragment);
    }
}
