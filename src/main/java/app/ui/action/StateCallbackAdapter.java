/*
 * Recorder listener that makes the ToggleItemBinder's root view visible once recording time is
 * reported; status changes and finished recordings are ignored. ToggleItemBinder.attach registers
 * it.
 */
package app.ui.action;

import app.core.ViewUtils;
import app.media.MediaInfo;

import audio.AudioRecorder;

public final class StateCallbackAdapter implements AudioRecorder.RecorderListener {
    public final ToggleItemBinder holder;

    public StateCallbackAdapter(ToggleItemBinder holder) {
        this.holder = holder;
    }

    @Override
    public final void onStatusChanged(int status) {
    }

    @Override
    public final void onTimeChanged(long time) {
        ViewUtils.setVisible(holder.rootView, true);
    }

    @Override
    public final void onRecordFinished(MediaInfo file) {

    }
}
