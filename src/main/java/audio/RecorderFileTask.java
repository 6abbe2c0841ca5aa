/*
 * Runnable wrapper whose run performs AudioRecorder.writeDataToFile, the blocking PCM copy loop,
 * on whatever thread executes it.
 */
package audio;

public final class RecorderFileTask implements Runnable {
    public final AudioRecorder recorder;

    public RecorderFileTask(AudioRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public final void run() {
        AudioRecorder.writeDataToFile(this.recorder);
    }
}
