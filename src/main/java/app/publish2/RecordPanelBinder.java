/*
 * Shows the record panel only while the draft has a selectedTopic, checked when the binder is
 * bound; an observer is added to selectedTopic when it attaches.
 */
package app.publish2;

import android.view.View;

import app.core.LoadingUtil;
import app.media.MediaInfo;
import app.resetpassword.ResetStepPresenter;

import live.LiveValue2;

import comment2.CommentCallback;

public final class RecordPanelBinder extends ResetStepPresenter<View, Void, ComposeState> {
    public RecordPanelBinder() {
        super(5);
    }
    
    @Override
    public final void bindModel(Void model) {
        super.bindModel(model);
        LiveValue2 value = ((ComposeState)this.context).draft.selectedTopic;
        LoadingUtil.checkThread();
        MediaInfo topic = (MediaInfo)value.value;

        View panel = this.rootView;
        // 8 and 0 are View.GONE and View.VISIBLE, so with no topic the panel takes no layout
        // space.
        panel.setVisibility(topic == null ? 8 : 0);
    }

    @Override
    public final void attach(View view, ComposeState scope) {
        super.attach(view, scope);
        scope.draft.selectedTopic.observers.addObserver(new CommentCallback(13, this));
    }
}
