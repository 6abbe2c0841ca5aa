/*
 * On click, finishes the RecordState's activity through OnClickDispatcher kind 0.
 */
package app.ui.action;

import app.core.ViewUtils;

import android.view.View;

public final class ViewClickBinder extends ActionBaseHolder<Void> {
    @Override
    public final void attach(View view, RecordState context) {
        super.attach(view, context);
        ViewUtils.setClickListener(view, new OnClickDispatcher(0, context), true);
    }
}
