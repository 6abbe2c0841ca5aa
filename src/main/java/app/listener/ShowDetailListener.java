/*
 * Keyed callback asked to show details for a MediaInfo item.
 */
package app.listener;

import app.base2.BaseActivity;
import app.media.MediaInfo;

public interface ShowDetailListener extends Keyed {
    void onShowDetail(BaseActivity activity, MediaInfo item);
}
