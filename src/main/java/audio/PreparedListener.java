/*
 * Moves MediaPlayer's prepared callback onto the main thread by posting a PlayerTask of type 1.
 * That task starts playback only if the player is still in step 1.
 */
package audio;

import app.core.LoadingUtil;

import android.media.MediaPlayer;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {

    public final AudioPlayer player;

    public PreparedListener(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        AudioPlayer player = this.player;
        player.getClass();
        LoadingUtil.runOnMainThread(new PlayerTask(player, 1));
    }
}
