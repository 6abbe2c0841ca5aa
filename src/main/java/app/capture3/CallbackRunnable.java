/*
 * Runs one of three deferred callbacks picked by kind. Kind 0 gives a MultiCallback a string
 * result with no error. Kind 1 passes a list to an AlbumLoadTask's list source. Any other kind
 * tells each listener of an AudioRecorder that recording finished.
 */
package app.capture3;

import album.AlbumLoadTask;
import app.dalsania.list.MultiCallback;
import app.media.MediaInfo;
import audio.AudioRecorder;

import java.util.ArrayList;
import java.util.List;

public final class CallbackRunnable implements Runnable {

    /**
     * Chooses the branch in run(); target and argument must be the types that branch casts to, or
     * run() throws ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public CallbackRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((MultiCallback) target).showResult((String) argument, null);
                return;
            case 1:
                AlbumLoadTask albumLoadTarget = (AlbumLoadTask) target;
                List albums = (List) argument;
                albumLoadTarget.listSource.onLoaded(albums);
                return;
            default:
                AudioRecorder recorderTarget = (AudioRecorder) target;
                MediaInfo info = (MediaInfo) argument;
                for (AudioRecorder.RecorderListener listener : (ArrayList<AudioRecorder.RecorderListener>) recorderTarget.listeners) {
                    listener.onRecordFinished(info);
                }
                return;
        }
    }
}
