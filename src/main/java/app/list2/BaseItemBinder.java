/*
 * Presenter group for list items; its no-argument constructor adds default children, while the int
 * constructor adds none.
 */
package app.list2;

import app.ui.binder.DreamBinder;
import app.ui.binder.RoomBinder;

import com.jalroto.jalroto.R;

import presenter.PresenterGroup;

public class BaseItemBinder extends PresenterGroup {
    /**
     * 不添加任何子binder
     */
    public BaseItemBinder(int i) {}

    public BaseItemBinder() {
        addChild(0, new DreamBinder());
        addChild(R.id.recycler_view, new RoomBinder());
    }
}
