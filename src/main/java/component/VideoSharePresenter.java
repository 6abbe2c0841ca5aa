package component;

import presenter.PresenterGroup;

import video.VideoModel;

/**
 * Share action of an item: ClickDispatcher kind 2 reads its host and data.
 */
public final class VideoSharePresenter extends PresenterGroup<ComponentHost, VideoModel> {
}
