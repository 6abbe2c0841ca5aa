package app.bottomsheet;

import app.state.ContentState;

/**
 * The four moments of a sheet, registered as a component of its fragment so that the content can
 * follow them: showing starts and ends, hiding starts and ends.
 */
public final class BottomSheetEvents {
    public final ContentState onShowStart;
    public final ContentState onShowEnd;
    public final ContentState onHideStart;
    public final ContentState onHideEnd;

    public BottomSheetEvents(ContentState onShowStart, ContentState onShowEnd, ContentState onHideStart, ContentState onHideEnd) {
        this.onShowStart = onShowStart;
        this.onShowEnd = onShowEnd;
        this.onHideStart = onHideStart;
        this.onHideEnd = onHideEnd;
    }
}
