/*
 * Shows the draft's selectedTopic duration as whole seconds plus "s" in a TextView. The text is
 * set when bound and an observer on selectedTopic is registered for later changes.
 */
package app.publish2;

import android.view.View;
import android.widget.TextView;

import app.core.LoadingUtil;
import app.media.MediaInfo;
import app.resetpassword.ResetStepPresenter;
import app.ui.action.ViewUpdateDispatcher;

import live.LiveValue2;

public final class RecordDurationBinder extends ResetStepPresenter<View, Void, ComposeState> {
    public RecordDurationBinder() {
        super(5);
    }
    
    @Override
    public final void bindModel(Void model) {
        super.bindModel(model);
        LiveValue2 value = ((ComposeState)this.context).draft.selectedTopic;
        LoadingUtil.checkThread();
        this.showDuration((MediaInfo)value.value);
    }

    @Override
    public final void attach(View view, ComposeState scope) {
        super.attach(view, scope);
        scope.draft.selectedTopic.observers.addObserver(new ViewUpdateDispatcher(9, this));
    }

    public final void showDuration(MediaInfo selected) {
        // A null topic leaves the previous text in place rather than clearing it.
        if (selected == null) {
            return;
        }
        Object rootView;
        // Integer division truncates: 2500 ms gives 2, shown as "2s", and 999 ms gives "0s".
        long durationSeconds = selected.duration / 1000L;//ms to s
        ((TextView)(rootView = this.rootView)).setText(durationSeconds + "s");
    }
}
