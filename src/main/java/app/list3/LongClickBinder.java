/*
 * Row presenter that, on each bind, installs a fresh long-click listener offering to unban the
 * bound user.
 */
package app.list3;

import app.user.UserInfo;

public final class LongClickBinder extends ItemBinder {
    public LongClickBinder() {
        super(0);
    }

    @Override // app.list3.ItemBinder, app.dalsania.list.PresenterListAdapter
    public final void bindModel(Object model) {
        UserInfo userInfo = (UserInfo) model;
        super.bindModel(userInfo);
        this.rootView.setOnLongClickListener(new UnbanClickListener(this, userInfo));
    }
}
