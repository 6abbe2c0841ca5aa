/*
 * Shows the location row only when the user has a non-empty location, and makes each click on it
 * show a fixed toast.
 */
package app.profile2;

import comment2.CommentBasePresenter;
import app.core.ViewUtils;
import app.user.User;

import android.text.TextUtils;
import android.view.View;

public final class LocationBinder extends CommentBasePresenter {
    public LocationBinder() {
        super();
    }

    @Override
    public final void bindModel(Object obj) {
        User user = (User) obj;
        super.bindModel(user);
        View rootView = this.rootView;
        String location = user.location;
        // TextUtils.isEmpty treats both null and "" as empty, so either one hides the row; a
        // string of spaces still counts as present.
        boolean visible = TextUtils.isEmpty(location) == false;
        ViewUtils.setVisible(rootView, visible);
        LocationToastClickListener listener = new LocationToastClickListener();
        // The click listener is attached even when the row has just been hidden.
        ViewUtils.setOnClick(rootView, listener, true);
    }

}
