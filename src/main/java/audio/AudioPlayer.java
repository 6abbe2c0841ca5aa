/*
 * Wraps one MediaPlayer that plays one URL at a time, and tracks a step number that every control
 * call checks before acting. play2 creates or resets the player and starts asynchronous
 * preparation. When preparation finishes, PreparedListener posts a PlayerTask, which starts
 * playback and sets step to 2. Calling play2 again with the same URL pauses or resumes instead of
 * restarting. While step is 2, progressTicker reposts itself on the main-thread handler about
 * every 16 ms and passes position and duration to ProgressDispatcher, which forwards them to
 * listeners. Each public control method checks for the main thread before it touches the player,
 * the listeners or step.
 */
package audio;

import app.core.DebugLog;
import app.core.LoadingUtil;
import app.list3.ActionTask;

import app.handler.ListenerHandler;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

public final class AudioPlayer {

    /**
     * play2 creates this on first use and reuses it afterwards through reset(). release() sets it
     * to null, so every method null-checks it first.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Raw list of Listener objects, changed only through addListener and removeListener. The
     * dispatch runnables iterate it directly.
     */
    public final ArrayList listeners = new ArrayList();
    /**
     * Bound to the main looper, so the ticker runs on the same thread as the methods that change
     * step.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The URL from the last restart in play2. The next play2 call compares against it to choose
     * between toggling and restarting, and listener callbacks receive it.
     */
    public String url;
    // 0 = idle or failed, 1 = STEP_1_PLAY_BEGIN, 2 = STEP_2_PLAYING, 3 = STEP_3_PAUSE, 4 = STEP_4_COMPLETE
    public int step;
    /**
     * Progress poll that reschedules itself. Each run reads position and duration, posts them, and
     * reposts itself 16 ms later. It stops on its own once step leaves 2 or the player is null.
     * pause2 and play2 also remove any pending run.
     */
    public final Runnable progressTicker = new Runnable() {
        @Override
        public final void run() {
            MediaPlayer mediaPlayer = AudioPlayer.this.mediaPlayer;
            if (mediaPlayer != null) {
                AudioPlayer audioPlayer = AudioPlayer.this;
                if (audioPlayer.step == 2) {
                    int currentPosition = mediaPlayer.getCurrentPosition();
                    int duration = mediaPlayer.getDuration();
                    AudioPlayer player = AudioPlayer.this;
                    player.getClass();
                    // The values are captured now. ProgressDispatcher checks step again when it
                    // runs, so a tick queued just before a pause reaches no listener.
                    LoadingUtil.runOnMainThread(new ProgressDispatcher(player, currentPosition, duration));
                    AudioPlayer.this.handler.postDelayed(this, 16);
                }
            }
        }
    };

    /**
     * Null and duplicate listeners are ignored, so a listener added twice is still called once per
     * event.
     */
    public final void addListener(Listener listener) {
        LoadingUtil.checkMainThread();
        if (listener != null && !this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    /**
     * Acts only in step 2; any other state just logs. On success step becomes 3 and a PlayerTask
     * of type 0 is posted, which calls onPause on each listener.
     */
    public final void pause2() {
        LoadingUtil.checkMainThread();
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer == null) {
            DebugLog.logIfEnabled("Audio_Player", "try pause, but player is null");
            return;
        } else if (this.step != 2) {
            DebugLog.logIfEnabled("Audio_Player", new StringBuilder("try pause, but step != STEP_2_PLAYING, now step=").append(this.step).toString());
            return;
        } else {
            try {
                // The ticker is removed before pausing so it reads no further progress from the
                // paused player.
                this.handler.removeCallbacks(this.progressTicker);
                mediaPlayer.pause();
                this.step = 3;
                LoadingUtil.runOnMainThread(new PlayerTask(this, 0));
                DebugLog.logIfEnabled("Audio_Player", "pause ok");
                return;
            } catch (Exception e) {
                // Any failure drops step back to 0 and posts an ActionTask built with code 3, this
                // player and the exception. play2, resume2 and seek2 use the same pattern.
                this.step = 0;
                LoadingUtil.runOnMainThread(new ActionTask(3, this, e));
                DebugLog.logIfEnabled("Audio_Player", "pause() error: " + Log.getStackTraceString(e));
                return;
            }
        }
    }

    /**
     * With the same URL as last time, step 1 does nothing, step 2 pauses and step 3 resumes. Steps
     * 0 and 4 fall through and restart playback from the start, and a different URL always
     * restarts. Example: calling play2("a") while "a" plays pauses it, and calling it again
     * resumes it.
     */
    public final void play2(String url) {
        DebugLog.logIfEnabled("Audio_Player", "play url: " + url);
        LoadingUtil.checkMainThread();
        if (TextUtils.equals(this.url, url)) {
            DebugLog.logIfEnabled("Audio_Player", "same url");
            int step = this.step;
            if (step == 1) {
                DebugLog.logIfEnabled("Audio_Player", "player's step is STEP_1_PLAY_BEGIN, do nothing");
                return;
            } else if (step == 2) {
                DebugLog.logIfEnabled("Audio_Player", "the url is playing, pause player");
                pause2();
                return;
            } else if (step == 3) {
                DebugLog.logIfEnabled("Audio_Player", "the url is pause, resume player");
                resume2();
                return;
            }
        }
        // Step 1 marks a prepare in progress. PlayerTask starts the player only if step is still 1
        // when preparation completes.
        this.step = 1;
        DebugLog.logIfEnabled("Audio_Player", "set step to STEP_1_PLAY_BEGIN");
        this.url = url;
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            this.mediaPlayer = mediaPlayer;
            DebugLog.logIfEnabled("Audio_Player", "create player");
        } else {
            // reset() returns the existing player to its idle state so that setDataSource can be
            // called again.
            mediaPlayer.reset();
        }
        try {
            this.handler.removeCallbacks(this.progressTicker);
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnCompletionListener(new CompletionListener(this));
            // Preparation completes later through a callback. The prepared listener is set right
            // after this call, within the same main-thread call.
            mediaPlayer.prepareAsync();
            DebugLog.logIfEnabled("Audio_Player", "player prepareAsync");
            mediaPlayer.setOnPreparedListener(new PreparedListener(this));
        } catch (Exception e) {
            this.step = 0;
            DebugLog.logIfEnabled("Audio_Player", new StringBuilder("play() error: ").append(Log.getStackTraceString(e)).toString());
            LoadingUtil.runOnMainThread(new ActionTask(3, this, e));
        }
    }

    /**
     * Sets step to 0 and frees the native player, so the next play2 builds a new MediaPlayer. With
     * no player it only logs.
     */
    public final void release() {
        LoadingUtil.checkMainThread();
        this.handler.post(this.progressTicker);
        this.step = 0;
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            this.mediaPlayer = null;
            DebugLog.logIfEnabled("Audio_Player", "release ok");
            return;
        }
        DebugLog.logIfEnabled("Audio_Player", "try release, but player is null");
    }

    /**
     * Removing a listener that is not in the list has no effect.
     */
    public final void removeListener(Listener listener) {
        LoadingUtil.checkMainThread();
        ArrayList arrayList = this.listeners;
        if (arrayList != null) {
            arrayList.remove(listener);
        }
    }

    /**
     * Resumes from pause (step 3) or after completion (step 4). Like the start path in PlayerTask,
     * it sets step 2, posts a ListenerHandler with code 7 and restarts the ticker.
     */
    public final void resume2() {
        LoadingUtil.checkMainThread();
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer == null) {
            DebugLog.logIfEnabled("Audio_Player", "try resume, but player is null");
            return;
        }
        int step = this.step;
        if (step == 3 || step == 4) {
            try {
                mediaPlayer.start();
                this.step = 2;
                LoadingUtil.runOnMainThread(new ListenerHandler(7, this));
                this.handler.post(this.progressTicker);
                DebugLog.logIfEnabled("Audio_Player", "resume ok");
            } catch (Exception e) {
                this.step = 0;
                LoadingUtil.runOnMainThread(new ActionTask(3, this, e));
                DebugLog.logIfEnabled("Audio_Player", "resume() error: " + Log.getStackTraceString(e));
            }
        } else {
            DebugLog.logIfEnabled("Audio_Player", new StringBuilder("try resume, but mStep != STEP_3_PAUSE && mStep != STEP_4_COMPLETE, now step=").append(this.step).toString());
        }
    }

    /**
     * Allowed in steps 2, 3 and 4. After seekTo, the new position is posted at once through
     * ProgressDispatcher. That dispatcher only reaches listeners in step 2, so a seek while paused
     * sends no progress.
     */
    public final void seek2(int position) {
        LoadingUtil.checkMainThread();
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer == null) {
            DebugLog.logIfEnabled("Audio_Player", "try seek, but player is null");
            return;
        }
        int step = this.step;
        if (step == 2 || step == 3 || step == 4) {
            try {
                mediaPlayer.seekTo(position);
                int currentPosition = mediaPlayer.getCurrentPosition();
                int duration = mediaPlayer.getDuration();
                LoadingUtil.runOnMainThread(new ProgressDispatcher(this, currentPosition, duration));
                DebugLog.logIfEnabled("Audio_Player", "seek ok");
            } catch (Exception e) {
                this.step = 0;
                LoadingUtil.runOnMainThread(new ActionTask(3, this, e));
                DebugLog.logIfEnabled("Audio_Player", "seek() error: " + Log.getStackTraceString(e));
            }
        } else {
            DebugLog.logIfEnabled("Audio_Player", new StringBuilder("try seek, but mStep != STEP_2_PLAYING && mStep != STEP_3_PAUSE && mStep != STEP_4_COMPLETE, now step=").append(this.step).toString());
        }
    }

    /**
     * Every callback receives the player's URL. onPause and onProgress are called from runnables
     * posted through LoadingUtil.runOnMainThread.
     */
    public interface Listener {
        void onError(String str);

        void onPause(String str);

        void onPlay(String str);

        void onProgress(int position, int duration, String str);

        void onStop(String str);
    }
}
