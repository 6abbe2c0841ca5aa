package app.list2;

import app.binder.HorizontalRecyclerBinder;
import app.binder.SimpleTextBinder;
import app.binder.SimpleTextBinder2;

import com.jalroto.jalroto.R;

import presenter.PresenterGroup;

/**
 * The int constructor skips the default child binders so subclasses register only their own.
 */
public class BaseItemBinder extends PresenterGroup {
    /**
     * 不添加任何子binder
     */
    public BaseItemBinder(int i) {}

    public BaseItemBinder() {
        addBinder(0, new SimpleTextBinder());
        addBinder(0, new SimpleTextBinder2());
        addBinder(R.id.recycler_view, new HorizontalRecyclerBinder());
    }
}
