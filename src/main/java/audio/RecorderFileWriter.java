/*
 * Runnable whose run calls AudioRecorder.writeDataToFile for its recorder and blocks until
 * recording leaves status 1.
 */
package audio;

public final class RecorderFileWriter implements Runnable {
    public final AudioRecorder recorder;

    public RecorderFileWriter(AudioRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public final void run() {
        AudioRecorder.writeDataToFile(this.recorder);
    }
}
