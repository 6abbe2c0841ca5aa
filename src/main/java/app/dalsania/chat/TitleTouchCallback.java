/*
 * Callback given to the DoubleTapListener on the chat title; it holds the chat fragment it acts
 * on.
 */
package app.dalsania.chat;

import app.core.DoubleTapListener;

public final class TitleTouchCallback implements DoubleTapListener.DoubleTapCallback {
    public final DalsaNiaChatFragment fragment;

    public TitleTouchCallback(DalsaNiaChatFragment fragment) {
        this.fragment = fragment;
    }
}
