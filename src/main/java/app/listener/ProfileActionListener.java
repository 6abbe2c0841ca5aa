package app.listener;

import app.base2.BaseActivity;

/**
 * The action of the profile's button (app.profile2.ButtonBinder); fetched from ComponentRegistry by
 * this key.
 */
public interface ProfileActionListener extends Keyed {
    void onAction(BaseActivity activity);
}
