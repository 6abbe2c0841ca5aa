/*
 * Preview presenter for the compose screen. attach adds a callback built on the state to
 * titleLiveData, and detach releases the state's shared AudioPlayer.
 */
package app.publish2;

import android.view.View;

import live.LiveValue2;
import app.resetpassword.ResetStepPresenter;
import audio.AudioPlayer;
import comment2.CommentCallback;
import presenter.PresenterScope;

public final class PreviewTab extends ResetStepPresenter {
    public PreviewTab() {
        super(5);
    }

    @Override
    public final void attach(View view, PresenterScope presenterScope) {
        ComposeState state = (ComposeState) presenterScope;
        super.attach(view, state);

        LiveValue2 titleLiveData = state.titleLiveData;
        titleLiveData.observers.add(new CommentCallback(12, state));
    }

    @Override
    public final void detach() {
        super.detach();

        AudioPlayer audioPlayer = ((ComposeState) scope).audioPlayer;
        // This is the same player that VoiceRecordHolder listens to and releases in its own
        // detach.
        audioPlayer.release();
    }
}
