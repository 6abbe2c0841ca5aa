/*
 * Bridges AudioPlayer events to the platter: onPlay posts the rotator, while pause, error and stop
 * all call stopRotation; progress ticks are ignored.
 */
package app.ui.action;

import app.core.MainThread;

import audio.AudioPlayer;

public final class PlatterRecorderListener implements AudioPlayer.Listener {

    public final PlatterPresenter platter;

    public PlatterRecorderListener(PlatterPresenter owner) {
        this.platter = owner;
    }

    @Override
    public void onPlay(String source) {
        // Runs the first step on the main thread; the rotator then reschedules itself.
        MainThread.handler.post(platter.rotator);
    }

    @Override
    public void onPause(String source) {
        platter.stopRotation();
    }

    @Override
    public void onError(String source) {
        platter.stopRotation();
    }

    @Override
    public void onStop(String source) {
        platter.stopRotation();
    }

    @Override
    public void onProgress(int position, int total, String source) {
        // do nothing
    }
}
