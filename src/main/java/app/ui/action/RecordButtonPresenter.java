/*
 * Keeps the record button in step with the shared AudioRecorder and releases that recorder when
 * the view detaches. recorderCallback maps elapsed time to a progress fraction, mirrors status 1
 * as recording, and stores each finished recording in RecordState.recording; recordingUpdater, a
 * ViewUpdateDispatcher of kind 0, clears the button when that value becomes null.
 */
package app.ui.action;

import android.view.View;

import app.core.DebugLog;
import app.core.LoadingUtil;
import app.core.ViewUtils;
import app.media.MediaInfo;

import audio.AudioRecorder;

import com.dream.audiorecord.widget.RecordButton;

import presenter.PresenterScope;

public final class RecordButtonPresenter extends ActionBaseHolder {

    public final AudioRecorder.RecorderListener recorderCallback = new AudioRecorder.RecorderListener() {
        @Override
        public void onTimeChanged(long elapsed) {
            RecordButton rb = (RecordButton) rootView;
            // Fraction of a 120000 cap matching RecordProgressPresenter's maximum; elapsed 60000
            // gives 0.5, and nothing here clamps values past the cap.
            float progress = (float) elapsed / ((float) (2 * 60 * 1000));
            rb.setProgress(progress);
        }

        // Publishing the result notifies every observer of recording, including the platter and
        // this button's own updater.
        @Override
        public void onRecordFinished(MediaInfo call) {
            ((RecordState) context).recording.setValue(call);
        }

        @Override
        public void onStatusChanged(int mStatus) {
            RecordButton rb = (RecordButton) rootView;
            boolean recording = mStatus == 1;
            rb.setRecording(recording);
        }
    };

    public final ClickDispatcher touchListener = new ClickDispatcher(0, this);

    public final ViewUpdateDispatcher recordingUpdater = new ViewUpdateDispatcher(0, this);

    public RecordButtonPresenter() {}

    @Override
    public void attach(View itemView, PresenterScope s) {
        RecordState state = (RecordState) s;
        super.attach(itemView, state);
        ViewUtils.setClickListener(itemView, touchListener, true);
        state.recorder.addListener(recorderCallback);
        state.recording.observers.addObserver(recordingUpdater);
    }

    @Override
    public void bindModel(Object state) {
        super.bindModel(state);
        // Syncs the button with a recorder that may already be running when the view is bound, and
        // restarts progress at zero.
        int status = ((RecordState) context).recorder.status;
        boolean recording = status == 1;
        ((RecordButton) rootView).setRecording(recording);
        ((RecordButton) rootView).setProgress(0);
    }

    @Override
    public void detach() {
        super.detach();
        RecordState state = (RecordState) context;
        AudioRecorder recorder = state.recorder;
        String TAG = "AudioRecorder";
        DebugLog.logIfEnabled(TAG, "try release");
        LoadingUtil.assertMainThread();
        // Status 0 is idle, 1 started, 2 paused, as the log lines name them; only the last two
        // need stop before release.
        int status = recorder.status;
        if (status == 0) {
            DebugLog.logIfEnabled(TAG, "mStatus is STATUS_IDLE, no need to release");
        } else {
            if (status == 1 || status == 2) {
                DebugLog.logIfEnabled(TAG, "mStatus is STATUS_STARTED or STATUS_PAUSED, need stop.");
                recorder.stop();
            }
            DebugLog.logIfEnabled(TAG, "call release");
            recorder.audioRecord.release();
            recorder.audioRecord = null;
            recorder.setStatus(0);
            DebugLog.logIfEnabled(TAG, "set mStatus = STATUS_IDLE(0)");
        }
    }
}
