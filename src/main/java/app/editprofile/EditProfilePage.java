/*
 * Root binder of the profile editor, which attaches the back, avatar, nickname, mood and
 * edit-frame binders to their view ids.
 */
package app.editprofile;

import app.list2.BaseItemBinder;

import com.jalroto.jalroto.R;

public final class EditProfilePage extends BaseItemBinder {
    public EditProfilePage() {
        super(0);
        addChild(R.id.back, new BackItem());
        addChild(R.id.avatar, new AvatarItem());
        addChild(R.id.nickname, new EditNameItem());
        addChild(R.id.mood, new EditMoodItem());
        addChild(R.id.edit_frame_rl, new EditFrameItem());
    }
}
