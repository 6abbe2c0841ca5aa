/*
 * When MediaPlayer reports completion, this posts an m_2 built with code 7 and the player to the
 * main thread. The callback itself does no work on the player.
 */
package audio;

import app.core.LoadingUtil;

import android.media.MediaPlayer;

import androidx.emoji2.text.m_2;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final AudioPlayer player;

    public CompletionListener(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        AudioPlayer player = this.player;
        player.getClass();
        LoadingUtil.runOnMainThread(new m_2(7, player));
    }
}
