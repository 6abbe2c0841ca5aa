/*
 * Shared scope for the recording panel: one player, one recorder and the live finished recording,
 * which every child presenter casts its scope to and listens on.
 */
package app.ui.action;

import app.media.MediaInfo;
import app.ui.fragment.BaseFragment;

import audio.AudioPlayer;
import audio.AudioRecorder;

import live.LiveValue2;

import presenter.PresenterScope;

public final class RecordState extends PresenterScope {

    public final AudioPlayer recorderEvents = new AudioPlayer();

    public final AudioRecorder recorder = new AudioRecorder();

    public final LiveValue2<MediaInfo> recording = new LiveValue2<>();

    public RecordState(BaseFragment<?, ?> fragment) {
        super(fragment);
    }
}
