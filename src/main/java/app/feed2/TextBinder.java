/*
 * Shows a post's creation time as text, formatting model.createTime through DateUtils on each
 * bind.
 */
package app.feed2;

import android.widget.TextView;

import app.core.DateUtils;
import app.dream.model.DreamInfo;

public final class TextBinder extends BaseBinder {

    @Override
    public final void bindModel(DreamInfo node) {
        DreamInfo model = (DreamInfo) node;
        super.bindModel(model);
        TextView createTimeView = (TextView) rootView;
        createTimeView.setText(DateUtils.format(model.createTime));
    }

}
