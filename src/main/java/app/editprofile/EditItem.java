/*
 * Base for the profile-editor rows. attach sets the row's click handler, then starts observing the
 * row's title source, then binds the view. detach stops observing. Subclasses supply the source,
 * the click action and the binding.
 */
package app.editprofile;

import android.view.View;

import app.core.ViewUtils;
import app.home2.TabHandler;
import app.list2.BaseItemBinder;
import app.live.LiveValue;
import permission.ClickHandler;
import presenter.PresenterScope;

public abstract class EditItem extends BaseItemBinder {
    /**
     * One instance is created per item, so detach removes the exact observer that attach added.
     */
    public final TabHandler listener;

    public EditItem() {
        super(0);
        listener = new TabHandler(2, this);
    }

    @Override
    public final void attach(View view, PresenterScope c) {
        super.attach(view, (EditProfileContext) c);
        ClickHandler clickHandler = new ClickHandler(7, this);
        ViewUtils.setClickHandler(view, clickHandler, false);
        // The observer is registered before the first bindView.
        getTitleSource().observable.addObserver(listener);
        bindView();
    }

    @Override
    public final void detach() {
        super.detach();
        getTitleSource().observable.removeObserver(listener);
    }

    public abstract LiveValue<String> getTitleSource();

    public abstract void onItemClick();

    public abstract void bindView();
}
