/*
 * Base for handlers: progress and string-failure hooks do nothing, and requests never report
 * cancelled.
 */
package com.jalroto.jalroto.network;

public abstract class IJsonHandler implements IHandler {

    @Override
    public boolean isCancled() {
        return false;
    }

    public void onFailure(Throwable error, String response) {
    }

    @Override
    public void onProgress(int progress, int max) {

    }
}
