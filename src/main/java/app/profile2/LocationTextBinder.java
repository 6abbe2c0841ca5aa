/*
 * Fills the bound TextView with the location_0 string resource, formatted with the user's
 * location.
 */
package app.profile2;

import android.widget.TextView;

import comment2.CommentBasePresenter;
import app.core.ResourceUtils;
import app.user.User;

import com.jalroto.jalroto.R;

public final class LocationTextBinder extends CommentBasePresenter {
    public LocationTextBinder() {
        super();
    }

    @Override
    public final void bindModel(Object obj) {
        User user = (User) obj;
        super.bindModel(user);
        // The view registered for this binder must be a TextView, or the cast throws.
        TextView textView = (TextView) this.rootView;
        int str_id = R.string.location_0;
        String location = user.location;
        // The location is passed as is; when it is empty, LocationBinder hides the surrounding row
        // anyway.
        String formatted = ResourceUtils.getFormattedString(str_id, location);
        textView.setText(formatted);
    }

}
