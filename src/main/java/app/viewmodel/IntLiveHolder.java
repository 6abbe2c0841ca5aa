/*
 * Holds a given LiveValue2 of Integer in a final field.
 */
package app.viewmodel;

import live.LiveValue2;

public final class IntLiveHolder {
    public final LiveValue2<Integer> liveData;

    public IntLiveHolder(LiveValue2<Integer> liveData) {
        this.liveData = liveData;
    }
}
