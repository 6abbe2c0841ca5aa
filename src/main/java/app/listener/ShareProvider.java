package app.listener;

import app.base2.BaseActivity;

import share.ShareData;

/**
 * Stored under getKey in ComponentRegistry; the newest registration with that key wins.
 */
public interface ShareProvider extends Keyed {
    void onShare(BaseActivity activity, int type);
    ShareData createShareData(int template, String title, String description);
}
