/*
 * Click listener whose meaning depends on type, with target and data cast differently per case.
 * Type 0 folds a comment back to its six-line limit. Every other type plays the audio of a
 * VoiceBinder's model and notifies AppState listeners about that model.
 */
package app.feed2;

import android.view.View;

import app.dream.model.DreamInfo;
import app.net.Preconditions;
import app.store.AppState;

public final class ExpandClickListener implements View.OnClickListener {

    public final int type;
    public final Object target;
    public final Object data;

    public ExpandClickListener(int type, Object target, Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                DreamInfo dream = (DreamInfo) this.target;
                CommentAdapter commentAdapter = (CommentAdapter) this.data;

                // Setting isVisible to false lifts ContentTextHolder's six-line limit;
                // FoldTextHolder then shows the fold label instead of unfold.
                dream.isVisible = false;
                // Without this notification, holders observing selectionState would keep showing
                // the old height and label.
                commentAdapter.selectionState.notifyChanged();
                break;
            default:
                VoiceBinder descriptionBinder = (VoiceBinder) this.target;
                AppState appState = (AppState) this.data;

                // The URL comes from the model bound at click time, not at construction, so a
                // rebound VoiceBinder plays its current item.
                appState.store.play2(Preconditions.getAudioUrl((DreamInfo) descriptionBinder.model));
                appState.listeners.notifyChanged((DreamInfo) descriptionBinder.model);
                break;
        }
    }
}
