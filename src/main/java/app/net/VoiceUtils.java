package app.net;

import app.dream.model.DreamInfo;

/**
 * A dream's voice recording as the feed shows it: the first one's URL and length in seconds.
 */
public final class VoiceUtils {

    private VoiceUtils() {
    }

    public static String getVoiceUrl(DreamInfo dreamInfo) {
        return dreamInfo == null ? null : Preconditions.getAudioUrl(dreamInfo);
    }

    public static int getVoiceDuration(DreamInfo dreamInfo) {
        if (dreamInfo == null || dreamInfo.voiceList == null || dreamInfo.voiceList.isEmpty()) {
            return 0;
        }
        return dreamInfo.voiceList.get(0).voiceSeconds;
    }
}
