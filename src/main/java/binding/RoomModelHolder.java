package binding;

import live.LiveValue2;
import video.VideoModel;

/**
 * A typed LiveValue2 holder for the reply target, a VideoModel, that adds nothing to the base class.
 */
public final class RoomModelHolder extends LiveValue2<VideoModel> {
}
