/*
 * Drives the platter from recorder status: status 1, the started state, posts the rotator and any
 * other status stops it; time and finish events are ignored.
 */
package app.ui.action;

import app.core.MainThread;
import app.media.MediaInfo;

import audio.AudioRecorder;

public final class PlatterStatusListener implements AudioRecorder.RecorderListener {

    public final PlatterPresenter platter;

    public PlatterStatusListener(PlatterPresenter owner) {
        this.platter = owner;
    }

    @Override
    public void onTimeChanged(long elapsed) {}

    @Override
    public void onRecordFinished(MediaInfo media) {}

    @Override
    public void onStatusChanged(int mStatus) {
        // rotate platter while recording, stop otherwise
        if (mStatus == 1) {
            MainThread.handler.post(platter.rotator);
        } else {
            // Covers idle (0) and paused (2) alike.
            platter.stopRotation();
        }
    }
}
