/*
 * Holds three LiveValue2 fields for a title string, one VideoModel and a HomogeneousPair of
 * VideoModel, each created empty in the constructor.
 */
package app.viewmodel;

import app.core.HomogeneousPair;
import live.LiveValue2;
import video.VideoModel;

public final class ScreenStateHolder {
    public final LiveValue2<String> titleLive;
    public final LiveValue2<VideoModel> pageLive;
    public final LiveValue2<HomogeneousPair<VideoModel>> listLive;

    public ScreenStateHolder() {
        titleLive = new LiveValue2<>();
        pageLive = new LiveValue2<>();
        listLive = new LiveValue2<>();
    }
}
