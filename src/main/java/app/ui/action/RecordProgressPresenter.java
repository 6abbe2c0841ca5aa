/*
 * Feeds the recording progress view from two sources: while recording, elapsed time sets both the
 * recorded duration and the current mark; during playback, the player's position moves only the
 * current mark. bindModel fixes the maximum at 120000 and restores the duration of any stored
 * recording.
 */
package app.ui.action;

import android.view.View;

import app.core.LoadingUtil;
import app.media.MediaInfo;

import audio.AudioPlayer;
import audio.AudioRecorder;

import live.LiveValue2;

import com.dream.audiorecord.widget.RecordProgress;

import presenter.PresenterScope;

public final class RecordProgressPresenter extends ActionBaseHolder {

    public RecordProgressPresenter() {}

    public final AudioRecorder.RecorderListener recordingListener = new AudioRecorder.RecorderListener() {
        @Override
        public void onTimeChanged(long elapsed) {
            RecordProgress rp = (RecordProgress) rootView;
            // Duration and current move together, so the mark stays at the end of what has been
            // recorded.
            rp.setRecordDuration(elapsed);
            rp.setCurrent(elapsed);
        }

        @Override
        public void onRecordFinished(MediaInfo media) {}

        @Override
        public void onStatusChanged(int mStatus) {}
    };

    public final AudioPlayer.Listener playerListener = new AudioPlayer.Listener() {
        @Override
        public void onPlay(String source) {}

        @Override
        public void onPause(String source) {}

        @Override
        public void onError(String source) {}

        @Override
        public void onStop(String source) {}

        @Override
        public void onProgress(int position, int total, String source) {
            RecordProgress rp = (RecordProgress) rootView;
            // Total is ignored; the duration set while recording or in bindModel stays the scale.
            rp.setCurrent(position);
        }
    };

    @Override
    public void bindModel(Object state) {
        super.bindModel(state);
        RecordProgress rp = (RecordProgress) rootView;
        int maxDuration = 2 * 60 * 1000;
        rp.setMaxRecordDuration(maxDuration);

        LiveValue2<MediaInfo> liveRecording = ((RecordState) context).recording;
        // Guards the direct read of value below to the main thread.
        LoadingUtil.assertMainThread();
        MediaInfo recording = liveRecording.value;
        // With no stored recording the duration is 0, e.g. before the first take.
        rp.setRecordDuration(recording == null ? 0 : recording.duration);
        rp.setCurrent(0);
    }

    @Override
    public void attach(View itemView, PresenterScope scope) {
        super.attach(itemView, (RecordState) scope);
        ((RecordState) scope).recorderEvents.addListener(playerListener);
        ((RecordState) scope).recorder.addListener(recordingListener);
    }
}
