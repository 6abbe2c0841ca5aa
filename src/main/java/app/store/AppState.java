package app.store;

import audio.AudioPlayer;
import app.dream.model.DreamInfo;
import app.observable.MutableValue;
import app.observable.Signal;

/**
 * Groups an item value, a signal and a data store, with fresh ones for each instance.
 */
public final class AppState {
    public final MutableValue<DreamInfo> listeners = new MutableValue<>();
    public final Signal   dispatcher = new Signal();
    public final AudioPlayer store    = new AudioPlayer();
    /** The screen's player panel bound to this state (PlayerBinding.bind), which close() hides. */
    public app.player.PlayerBinding player;
}
