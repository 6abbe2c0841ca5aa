package app.listener;

import photo.PhotoFragment;

/**
 * Registry slot chosen by getKey; registering another with that key replaces it.
 */
public interface PhotoItemProvider extends Keyed {
    PhotoFragment getPhotoItem(int position);
}
