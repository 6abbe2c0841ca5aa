/*
 * Keyed selection callbacks, one taking a position and one taking a DreamInfo item.
 */
package app.listener;

import app.base2.BaseActivity;
import app.dream.model.DreamInfo;

public interface OnSelectListener extends Keyed {

    void onSelect(BaseActivity activity, int position);
    void onSelectItem(BaseActivity activity, DreamInfo item);
}
