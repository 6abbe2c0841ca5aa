package app.net;

import android.text.TextUtils;

import app.dream.model.DreamInfo;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Small static helpers the network and share code share.
 */
public final class Preconditions {

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("Argument must not be null");
        }
        return value;
    }

    /**
     * Disposes a subscription that may be null or already disposed.
     */
    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * The text of the file name in dir, or null when it can't be read.
     */
    public static String readFile(String dir, String name) {
        try {
            return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The web page of one dream, on the same share host as the app's own share page.
     */
    public static String buildDreamUrl(int dreamId) {
        return "https://m.dreamshare.example/share?dreamId=" + dreamId;
    }

    /**
     * The URL of the dream's first voice recording, or null when it has none.
     */
    public static String getAudioUrl(DreamInfo dreamInfo) {
        if (dreamInfo.voiceList == null || dreamInfo.voiceList.isEmpty()) {
            return null;
        }
        String url = dreamInfo.voiceList.get(0).voiceUrl;
        return TextUtils.isEmpty(url) ? null : url;
    }
}
