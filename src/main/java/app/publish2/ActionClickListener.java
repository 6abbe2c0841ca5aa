/*
 * Click listener for the compose screen whose action is chosen by actionId: 0 presses back on the
 * owning activity, and any other value clears the draft's selectedTopic and the title value.
 */
package app.publish2;

import android.view.View;

import app.base2.BaseActivity;
import live.LiveValue2;

public final class ActionClickListener implements View.OnClickListener {
    public final ComposeState target;
    public final int actionId;

    public ActionClickListener(ComposeState composeState, int id) {
        actionId = id;
        target = composeState;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                // The owner must be a BaseActivity for this cast.
                BaseActivity owner = (BaseActivity) target.owner;
                owner.onBackPressed();
                break;
            default:
                // Both values are set to null; VoicePlayCallback also nulls the title when
                // playback stops or fails.
                ComposeState targetState = target;
                LiveValue2 selectedTopic = targetState.draft.selectedTopic;
                selectedTopic.setValue(null);
                LiveValue2 titleLiveData = targetState.titleLiveData;
                titleLiveData.setValue(null);
                break;
        }
    }
}
