/*
 * Keyed provider that returns the photo Fragment for a given position.
 */
package app.listener;

import androidx.fragment.app.Fragment;

public interface PhotoItemProvider extends Keyed {
    Fragment getPhotoItem(int position);
}
