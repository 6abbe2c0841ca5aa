/*
 * User row presenter that combines the avatar and name field binders with a long-press unban child
 * attached under id 0.
 */
package app.list3;

import com.jalroto.jalroto.R;

public final class UserBinder extends ItemBinder {
    public UserBinder() {
        super(0);
        addChild(R.id.avatar, new FieldBinder(0));
        addChild(R.id.name, new FieldBinder(1));
        addChild(0, new LongClickBinder());
    }
}
