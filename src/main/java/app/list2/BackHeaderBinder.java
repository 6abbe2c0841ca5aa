/*
 * Binds the view with id back to a BackItemBinder, using the constructor that adds no default
 * children.
 */
package app.list2;

import com.jalroto.jalroto.R;

public final class BackHeaderBinder extends BaseItemBinder {
    public BackHeaderBinder() {
        super(0);
        addChild(R.id.back, new BackItemBinder());
    }
}
