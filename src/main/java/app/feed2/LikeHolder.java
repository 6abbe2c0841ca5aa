/*
 * Shows the like icon for a comment and makes it a toggle. The click goes to SwitchClickListener
 * type 1, which flips isFavorite and reports the change.
 */
package app.feed2;

import android.widget.ImageView;

import app.core.ViewUtils;
import app.dream.model.DreamInfo;
import app.user.UserSessionManager;
import com.jalroto.jalroto.R;

public final class LikeHolder extends BaseBinder {

    @Override
    public final void bindModel(DreamInfo model) {
        DreamInfo dreamItem = (DreamInfo) model;

        super.bindModel(dreamItem);

        ((ImageView) view).setImageResource(dreamItem.isFavorite ? R.drawable.ic_like_1 : R.drawable.ic_like_0);
        // The listener captures this bind's model, so a recycled view toggles the item it
        // currently shows.
        ViewUtils.setClickListener(view, new SwitchClickListener(1, this, dreamItem), true);
        // The icon is enabled only when the item's userId differs from the logged-in user's uid.
        ViewUtils.setEnabledState(view, dreamItem.userId != UserSessionManager.Holder.INSTANCE.loadUserInfo().uid);
    }
}
