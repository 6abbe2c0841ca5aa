/*
 * Runnable posted to the main thread that acts for AudioPlayer according to its type. Type 0 tells
 * each listener that the current URL was paused; any other type starts playback after asynchronous
 * preparation. Start proceeds only while the player exists and step is still 1. If a release or a
 * newer play2 changed step before the prepared callback arrived, the task just logs.
 */
package audio;

import app.core.DebugLog;
import app.core.LoadingUtil;
import app.list3.ActionTask;

import android.media.MediaPlayer;
import android.util.Log;

import java.util.ArrayList;

import app.handler.ListenerHandler;

public final class PlayerTask implements Runnable {

    /**
     * 0 means pause notification. PreparedListener passes 1, and any other value takes the start
     * path.
     */
    public final int type;
    public final AudioPlayer player;

    public PlayerTask(AudioPlayer player, int type) {
        this.type = type;
        this.player = player;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                AudioPlayer player = this.player;
                for (AudioPlayer.Listener listener : (ArrayList<AudioPlayer.Listener>) player.listeners) {
                    listener.onPause(player.url);
                }
                return;
            default:
                AudioPlayer audioPlayer = this.player;
                audioPlayer.getClass();
                DebugLog.logIfEnabled("Audio_Player", "player prepare ok, try start player");
                MediaPlayer mediaPlayer = audioPlayer.mediaPlayer;
                if (mediaPlayer == null) {
                    DebugLog.logIfEnabled("Audio_Player", "try start, but player is null");
                    return;
                } else if (audioPlayer.step != 1) {
                    DebugLog.logIfEnabled("Audio_Player", new StringBuilder("try start, but step != STEP_1_PLAY_BEGIN, now step=").append(audioPlayer.step).toString());
                    return;
                } else {
                    try {
                        // On success step becomes 2, a ListenerHandler with code 7 is posted and
                        // the progress ticker starts. On failure step returns to 0 and an
                        // ActionTask carrying the exception is posted.
                        mediaPlayer.start();
                        audioPlayer.step = 2;
                        LoadingUtil.runOnMainThread(new ListenerHandler(7, audioPlayer));
                        audioPlayer.handler.post(audioPlayer.progressTicker);
                        DebugLog.logIfEnabled("Audio_Player", "start ok");
                        return;
                    } catch (Exception e) {
                        audioPlayer.step = 0;
                        LoadingUtil.runOnMainThread(new ActionTask(3, audioPlayer, e));
                        DebugLog.logIfEnabled("Audio_Player", "start() error: " + Log.getStackTraceString(e));
                        return;
                    }
                }
        }
    }
}
