package video;

import java.util.Comparator;

/**
 * Orders comments oldest first: ids grow with each new comment.
 */
public final class VideoComparator implements Comparator<VideoModel> {
    @Override
    public final int compare(VideoModel a, VideoModel b) {
        return Integer.compare(a.id, b.id);
    }
}
