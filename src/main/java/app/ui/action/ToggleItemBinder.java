/*
 * Shows its view only while the RecordState holds a recording, and on click stops the recorder if
 * needed and opens the recording through ClickHandler kind 0. It also listens to the recorder so
 * the view appears once time ticks; each attach registers another listener.
 */
package app.ui.action;

import app.core.MainThread;
import app.core.ViewUtils;

import android.view.View;

public final class ToggleItemBinder extends ActionBaseHolder<Void> {
    @Override
    public final void bindModel(Void item) {
        super.bindModel(item);
        MainThread.check();
        ViewUtils.setVisible(rootView, context.recording.value != null);
    }

    @Override
    public final void attach(View view, RecordState context) {
        super.attach(view, context);
        ViewUtils.setClickListener(view, new ClickHandler(0, this), true);
        context.recorder.addListener(new StateCallbackAdapter(this));
    }
}
