/*
 * Binder that turns its view into a click target routed through an OnClickDispatcher tied to the
 * item's holder.
 */
package app.list2;

import android.view.View;

import app.core.ViewUtils;
import app.ui.action.OnClickDispatcher;

import presenter.PresenterScope;

public final class BackItemBinder extends BaseItemBinder {

    public BackItemBinder() {
        super(0);
    }

    @Override
    public void attach(View view, PresenterScope parent) {
        // The parent must be an ItemViewHolder; any other PresenterScope throws ClassCastException
        // here.
        ItemViewHolder holder = (ItemViewHolder) parent;
        super.attach(view, holder);
        ViewUtils.setClickListener(view, new OnClickDispatcher(1, holder), true);
    }
}
