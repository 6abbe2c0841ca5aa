/*
 * Player listener that keeps a VoiceRecordHolder's play icon, wave animation and duration label in
 * step with playback. Play shows the pause icon and starts the animation; pause, stop and error
 * show the play icon and stop it. Stop and error also reset the label to the selected audio's full
 * length and set the title value to null. Progress shows the seconds left.
 */
package app.publish2;

import app.core.LoadingUtil;
import live.LiveValue2;
import app.media.MediaInfo;
import audio.AudioPlayer;
import com.jalroto.jalroto.R;
import java.util.concurrent.TimeUnit;

public final class VoicePlayCallback implements AudioPlayer.Listener {
    public final VoiceRecordHolder owner;

    public VoicePlayCallback(VoiceRecordHolder voiceRecordHolder) {
        owner = voiceRecordHolder;
    }

    @Override
    public final void onPlay(String path) {
        // Reads the holder's views, which are set in VoiceRecordHolder.attach before this listener
        // is added.
        owner.statusView.setImageResource(R.drawable.ic_pause_0);
        owner.voicePlayView.startAnimation();
    }

    @Override
    public final void onStop(String path) {
        owner.statusView.setImageResource(R.drawable.ic_play_0);
        owner.voicePlayView.stopAnimation();

        ComposeState state = (ComposeState) owner.scope;
        LiveValue2 selectedTopic = state.draft.selectedTopic;
        LoadingUtil.checkThread();
        MediaInfo audioInfo = (MediaInfo) selectedTopic.value;
        if (audioInfo != null) {
            long duration = audioInfo.duration;
            // Whole seconds by integer division; for example, a 12500 ms audio shows "12s".
            owner.durationView.setText(duration / 1000L + "s");
        }
        LiveValue2 titleLiveData = ((ComposeState) owner.scope).titleLiveData;
        // PreviewTab registers a callback on this value, so the callback sees null once playback
        // stops.
        titleLiveData.setValue(null);
    }

    @Override
    public final void onPause(String path) {
        owner.statusView.setImageResource(R.drawable.ic_play_0);
        owner.voicePlayView.stopAnimation();
    }

    @Override
    public final void onProgress(int position, int total, String path) {
        // The ints are subtracted first, then widened to long. For example, total 10000 and
        // position 3400 leave 6600 ms, shown as "6s" because toSeconds truncates.
        long remaining = total - position;
        if (remaining > 0L) {
            long seconds = TimeUnit.MILLISECONDS.toSeconds(remaining);
            owner.durationView.setText(seconds + "s");
            // Called on every progress tick while time remains.
            owner.voicePlayView.startAnimation();
        } else {
            // At or past the end, the label falls back to the audio's full length; for example,
            // 12500 ms shows "12s", the same as the stop path.
            owner.voicePlayView.stopAnimation();

            ComposeState state = (ComposeState) owner.scope;
            LiveValue2 selectedTopic = state.draft.selectedTopic;
            LoadingUtil.checkThread();
            MediaInfo audioInfo = (MediaInfo) selectedTopic.value;
            if (audioInfo != null) {
                long duration = audioInfo.duration;
                long durationSeconds = TimeUnit.MILLISECONDS.toSeconds(duration);
                owner.durationView.setText(durationSeconds + "s");
            }
        }
    }

    @Override
    public final void onError(String path) {
        // Error handling matches onStop: icon, animation, full length and cleared title.
        owner.statusView.setImageResource(R.drawable.ic_play_0);
        owner.voicePlayView.stopAnimation();

        ComposeState state = (ComposeState) owner.scope;
        LiveValue2 selectedTopic = state.draft.selectedTopic;
        LoadingUtil.checkThread();
        MediaInfo audioInfo = (MediaInfo) selectedTopic.value;
        if (audioInfo != null) {
            long duration = audioInfo.duration;
            owner.durationView.setText(duration / 1000L + "s");
        }
        LiveValue2 titleLiveData = ((ComposeState) owner.scope).titleLiveData;
        titleLiveData.setValue(null);
    }
}
