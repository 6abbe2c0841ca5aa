/*
 * Binds the back button of the profile editor, sending its clicks to an OnClickDispatcher of kind
 * 7 that holds the profile context.
 */
package app.editprofile;

import android.view.View;

import app.core.ViewUtils;
import app.list2.BaseItemBinder;
import app.ui.action.OnClickDispatcher;
import presenter.PresenterScope;

public final class BackItem extends BaseItemBinder {
    public BackItem() {
        super(0);
    }

    @Override
    public final void attach(View view, PresenterScope context) {
        // The scope must be an EditProfileContext, or the cast throws ClassCastException.
        EditProfileContext profileContext = (EditProfileContext) context;
        super.attach(view, profileContext);
        OnClickDispatcher clickHandler = new OnClickDispatcher(7, profileContext);
        ViewUtils.setClickHandler(view, clickHandler, true);
    }
}
