package app.viewmodel;

import app.livedata.ContentState;

/**
 * ContentState subclass adding no members; final, so nothing extends it.
 */
public final class BaseLiveEvent extends ContentState {
}
