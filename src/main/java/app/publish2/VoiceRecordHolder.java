/*
 * Presenter for the recorded voice row. attach finds the play status icon, wave view and duration
 * label, sets a click handler on the row, and adds a VoicePlayCallback that updates these views to
 * the shared AudioPlayer. detach releases the player.
 */
package app.publish2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import app.core.ViewUtils;
import app.resetpassword.ResetStepPresenter;
import audio.AudioPlayer;
import com.dream.widget.VoicePlayView;
import com.jalroto.jalroto.R;
import permission.ClickHandler;
import presenter.PresenterScope;

public final class VoiceRecordHolder extends ResetStepPresenter {
    public ImageView statusView;
    public VoicePlayView voicePlayView;
    public TextView durationView;

    public VoiceRecordHolder() {
        super(5);
    }

    @Override
    public final void attach(View view, PresenterScope presenterScope) {
        ComposeState state = (ComposeState) presenterScope;
        super.attach(view, state);

        ViewUtils.setClickListener(view, new ClickHandler(13, this), true);
        // These fields stay null until attach; the callback that reads them is added only after
        // they are found.
        statusView = view.findViewById(R.id.play_status);
        voicePlayView = view.findViewById(R.id.voice_play_view);
        durationView = view.findViewById(R.id.record_duration);

        AudioPlayer audioPlayer = state.audioPlayer;
        // The player is held by the shared ComposeState, so PreviewTab's detach releases this same
        // player.
        audioPlayer.addListener(new VoicePlayCallback(this));
    }

    @Override
    public final void detach() {
        super.detach();

        AudioPlayer audioPlayer = ((ComposeState) scope).audioPlayer;
        // Releasing here affects every presenter that uses the state's player.
        audioPlayer.release();
    }
}
