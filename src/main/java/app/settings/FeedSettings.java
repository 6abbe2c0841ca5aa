package app.settings;

import com.dream.home.model.FeedMode;
import com.tencent.mmkv.MMKV;

/**
 * The feed's ordering mode, kept in MMKV under feed_mode (its id); newest first until the user
 * switches.
 */
public final class FeedSettings {

    private FeedSettings() {
    }

    public static FeedMode getFeedMode() {
        int id = MMKV.defaultMMKV().decodeInt("feed_mode", FeedMode.ELAPSE.id);
        for (FeedMode mode : FeedMode.values()) {
            if (mode.id == id) {
                return mode;
            }
        }
        return FeedMode.ELAPSE;
    }
}
