package app.viewmodel;

/**
 * Component of a screen showing one item: videoId is that item's id.
 */
public final class VideoViewModel {
    public int videoId;
}
