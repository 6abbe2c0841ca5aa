/*
 * Holds a given LiveValue2 of Integer in a final field, storing the passed instance itself.
 */
package app.viewmodel;

import live.LiveValue2;

public final class CountLiveHolder {
    public final LiveValue2<Integer> liveData;

    public CountLiveHolder(LiveValue2<Integer> liveData) {
        this.liveData = liveData;
    }
}
