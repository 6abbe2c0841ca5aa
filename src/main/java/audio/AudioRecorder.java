/*
 * Records PCM audio from an AudioRecord into cache files and, on stop, merges them into one WAV
 * file that is reported to listeners. writeDataToFile is the body of both RecorderFileTask and
 * RecorderFileWriter. It adds a new .pcm path to pcmFiles and copies buffers while status stays 1.
 * TimerTask tracks elapsed time on the main handler, updates listeners every 16 ms and calls
 * stop() once maxDuration is reached. Both the writer and the merge in stop() lock on the
 * recorder, so the merge waits until the writer has closed its file.
 */
package audio;

import app.core.AppState;
import app.core.DateFormats;
import app.core.DebugLog;
import app.core.DraftFiles;
import app.core.LoadingUtil;
import app.capture3.CallbackRunnable;
import app.media.MediaInfo;

import app.util.CollectionUtils;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;

public final class AudioRecorder {

    public AudioRecord audioRecord;
    public final ArrayList listeners = new ArrayList();
    /**
     * Adds up recording time across segments. startTime marks when the current segment began.
     */
    public final TimerTask timer = new TimerTask();
    /**
     * Limit in milliseconds, compared with the timer's total built from System.currentTimeMillis
     * differences.
     */
    public long maxDuration;
    // 1 = STATUS_STARTED, 2 = STATUS_PAUSED, 3 = STATUS_STOPPED
    public volatile int status;
    /**
     * Used both as the buffer length and as the size of each read request.
     */
    public int bufferSize = 0;
    public File outputFile;
    /**
     * Path of every segment file, in recording order. pcmToWav receives the whole list.
     */
    public ArrayList pcmFiles = new ArrayList();
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Each call creates a new timestamped .pcm file in the external cache directory, or in the
     * internal cache when the external one is null. Exceptions here are only logged.
     */
    public static void writeDataToFile(AudioRecorder audioRecorder) {
        audioRecorder.getClass();
        try {
            byte[] buffer = new byte[audioRecorder.bufferSize];
            StringBuilder append = new StringBuilder();
            File baseDir = DraftFiles.draftDir;
            File externalCacheDir = AppState.application.getExternalCacheDir();
            append.append(externalCacheDir == null ? AppState.application.getCacheDir() : externalCacheDir).append(File.separator);
            append.append(((SimpleDateFormat) DateFormats.fileNameFormat.get()).format(Long.valueOf(System.currentTimeMillis()))).append(".pcm");
            String result = append.toString();
            // The lock is held for the whole read loop, so stop() cannot merge the files until
            // this loop ends and the stream is closed.
            synchronized (audioRecorder) {
                audioRecorder.pcmFiles.add(result);
                FileOutputStream fileOutputStream = new FileOutputStream(result);
                try {
                    while (audioRecorder.status == 1) {
                        // Negative values are error codes; only the bytes actually read are written.
                        int read = audioRecorder.audioRecord.read(buffer, 0, audioRecorder.bufferSize);
                        if (read > 0) {
                            fileOutputStream.write(buffer, 0, read);
                        }
                    }
                } finally {
                    fileOutputStream.close();
                }
            }
        } catch (Exception e) {
            DebugLog.logIfEnabled("AudioRecorder", new StringBuilder("writeDataToFile exception:").append(e.getMessage()).toString());
        }
    }

    public final void addListener(RecorderListener recorderListener) {
        LoadingUtil.checkMainThread();
        if (recorderListener != null && !this.listeners.contains(recorderListener)) {
            this.listeners.add(recorderListener);
        }
    }

    /**
     * Listeners are notified on whichever thread calls this method, in the order they were added.
     */
    public final void setStatus(int status) {
        this.status = status;
        Iterator listeners = this.listeners.iterator();
        while (listeners.hasNext()) {
            RecorderListener next = (RecorderListener) listeners.next();
            next.onStatusChanged(status);
        }
    }

    /**
     * Acts only from started or paused. If recording is running, the elapsed time is finalised
     * first. Example: 3000 ms from earlier segments plus 1500 ms since startTime gives 4500 ms,
     * which is sent to listeners and later stored as the WAV duration.
     */
    public final void stop() {
        DebugLog.logIfEnabled("AudioRecorder", "try stop");
        LoadingUtil.checkMainThread();
        int status = this.status;
        if (status == 1 || status == 2) {
            try {
                DebugLog.logIfEnabled("AudioRecorder", "call stop");
                if (this.status == 1) {
                    TimerTask timerTask = this.timer;
                    this.handler.removeCallbacks(timerTask);
                    long elapsed = timerTask.elapsed;
                    timerTask.elapsed = (System.currentTimeMillis() - timerTask.startTime) + elapsed;
                    LoadingUtil.runOnMainThread(new TimeNotifier(this, timerTask.elapsed));
                }
                // Stopping capture and setting status 3 lets the writer loop exit and release the
                // lock that the merge below waits for.
                this.audioRecord.stop();
                setStatus(3);
                StringBuilder builder = new StringBuilder();
                File baseDir = DraftFiles.draftDir;
                File externalCacheDir = AppState.application.getExternalCacheDir();
                String str = builder.append(externalCacheDir == null ? AppState.application.getCacheDir() : externalCacheDir)
                        .append(File.separator)
                        .append(((SimpleDateFormat) DateFormats.fileNameFormat.get()).format(Long.valueOf(System.currentTimeMillis())))
                        .append(".wav").toString();
                synchronized (this) {
                    // Merges every segment listed in pcmFiles, in list order, into the .wav path
                    // just built.
                    CollectionUtils.pcmToWav(str, this.pcmFiles);
                }
                MediaInfo mediaInfo = new MediaInfo();
                mediaInfo.path = str;
                mediaInfo.duration = this.timer.elapsed;
                // Posts a CallbackRunnable built with code 2, this recorder and the finished
                // file's MediaInfo.
                LoadingUtil.runOnMainThread(new CallbackRunnable(2, this, mediaInfo));
                DebugLog.logIfEnabled("AudioRecorder", "set mStatus = STATUS_STOPPED(3)");
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            DebugLog.logIfEnabled("AudioRecorder", new StringBuilder("resume fail: mStatus must be STATUS_STARTED(1) or STATUS_PAUSED(2), but it's ").append(this.status).toString());
        }
    }

    public interface RecorderListener {
        void onRecordFinished(MediaInfo mediaInfo);

        void onStatusChanged(int status);

        void onTimeChanged(long time);
    }

    /**
     * Tick run on the main handler. Its total is elapsed from earlier segments plus the time since
     * startTime. The total is not written back to elapsed; stop() does that.
     */
    public final class TimerTask implements Runnable {
        public final AudioRecorder recorder = AudioRecorder.this;
        public long startTime;
        public long elapsed;

        @Override
        public final void run() {
            long elapsed = this.elapsed;
            long elapsed1 = (System.currentTimeMillis() - this.startTime) + elapsed;
            AudioRecorder recorder = AudioRecorder.this;
            recorder.getClass();
            LoadingUtil.runOnMainThread(new TimeNotifier(recorder, elapsed1));
            AudioRecorder recorder1 = AudioRecorder.this;
            // Keeps ticking below the limit and otherwise stops. Example: with maxDuration 60000,
            // a total of 60010 calls stop() instead of rescheduling.
            if (elapsed1 < recorder1.maxDuration) {
                recorder1.handler.postDelayed(this, 16);
            } else {
                recorder1.stop();
            }
        }
    }
}
