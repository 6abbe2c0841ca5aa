/*
 * Delivers one progress sample to every AudioPlayer listener, together with the current URL:
 * position and duration in milliseconds as MediaPlayer reported them. Checking step when it runs
 * drops samples queued before a pause or an error.
 */
package audio;

import java.util.ArrayList;

public final class ProgressDispatcher implements Runnable {
    public final AudioPlayer player;
    public final int position;
    public final int duration;

    public ProgressDispatcher(AudioPlayer player, int position, int duration) {
        this.player = player;
        this.position = position;
        this.duration = duration;
    }

    @Override
    public final void run() {
        AudioPlayer player = this.player;
        int position = this.position;
        int duration = this.duration;
        if (player.step == 2) {
            for (AudioPlayer.Listener listener : (ArrayList<AudioPlayer.Listener>) player.listeners) {
                listener.onProgress(position, duration, player.url);
            }
        }
    }
}
