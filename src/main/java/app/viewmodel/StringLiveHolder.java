/*
 * Holds a given LiveValue2, taken as a raw type, in a String-typed field.
 */
package app.viewmodel;

import live.LiveValue2;

public final class StringLiveHolder {
    public final LiveValue2<String> liveData;

    public StringLiveHolder(LiveValue2 liveData) {
        this.liveData = liveData;
    }
}
