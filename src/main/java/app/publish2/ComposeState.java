/*
 * Holds the state shared by every binder of one compose screen, created once per owning fragment.
 * Each instance makes its own PublishViewModel draft, AudioPlayer and three live values, so
 * binders under the same scope observe and change the same objects.
 */
package app.publish2;

import app.ui.fragment.BaseFragment;

import live.LiveValue2;

import presenter.PresenterScope;

import publish2.PublishViewModel;

import audio.AudioPlayer;

public final class ComposeState extends PresenterScope {
    public final PublishViewModel draft;
    public final AudioPlayer audioPlayer;
    public final LiveValue2<String> titleLiveData;
    public final LiveValue2<String> contentLiveData;
    public final LiveValue2<Boolean> submitEnabledLiveData;
    /** The owning fragment, which holds the draft argument and the screen's components. */
    public final Object container;

    public ComposeState(BaseFragment<?, ?> owner) {
        super(owner);
        // The fragment is also kept here as a plain Object, so readers must cast it back to its
        // fragment type.
        this.container = owner;
        this.draft = new PublishViewModel();
        this.audioPlayer = new AudioPlayer();
        // Unlike submitEnabledLiveData, the title and content values are built without a starting
        // value.
        this.titleLiveData = new LiveValue2<String>();
        this.contentLiveData = new LiveValue2<String>();
        // submitEnabledLiveData starts as false.
        this.submitEnabledLiveData = new LiveValue2<Boolean>(Boolean.FALSE);
    }
}
