/*
 * Keyed load callbacks: one at the start, one for each loaded record, and one at completion with a
 * DreamInfo.
 */
package app.listener;

import app.base2.BaseActivity;
import app.dream.model.DreamInfo;

import app.cache.CacheRecord;

public interface OnLoadListener extends Keyed {
    void onLoadStart(BaseActivity activity);
    void onLoadItem(BaseActivity activity, CacheRecord data);
    void onLoadComplete(BaseActivity activity, DreamInfo item);
}
