/*
 * Passes one elapsed recording time in milliseconds to each recorder listener's onTimeChanged. The
 * value is fixed when TimerTask or stop() creates the notifier.
 */
package audio;

import java.util.ArrayList;

public final class TimeNotifier implements Runnable {
    public final AudioRecorder recorder;
    public final long time;

    @Override
    public final void run() {
        AudioRecorder recorder = this.recorder;
        long time = this.time;
        for (AudioRecorder.RecorderListener listener : (ArrayList<AudioRecorder.RecorderListener>) recorder.listeners) {
            listener.onTimeChanged(time);
        }
    }

    public TimeNotifier(AudioRecorder recorder, long time) {
        this.recorder = recorder;
        this.time = time;
    }
}
