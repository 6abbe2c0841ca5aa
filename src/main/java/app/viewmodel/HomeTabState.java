/*
 * Pairs a fresh LiveValue for HomeTab/Boolean results with the source taken from a given HomeTab
 * LiveValue.
 */
package app.viewmodel;

import app.core.Pair2;
import app.live.LiveValue;

import com.dream.feature.model.homeframe.HomeTab;

public final class HomeTabState {
    public final LiveValue<Pair2<HomeTab, Boolean>> resultSubject = new LiveValue<>();

    public final LiveValue.Source<HomeTab> tabSource;


    public HomeTabState(LiveValue<HomeTab> liveValue) {
        // Only the source of the passed LiveValue is kept, not the LiveValue itself.
        tabSource = liveValue.source;
    }
}
