/*
 * Moves the TitleTabs indicator when an observed value changes, reading position and offset from a
 * Dimensions for kind 0 and from a Pair2 otherwise.
 */
package message.tabs;

import app.core.Pair2;
import app.model.dream.Dimensions;

import live.LiveValue2;

import com.dream.widget.TitleTabs;

public final class TabsDataListener implements LiveValue2.Observer {
    public final int kind;
    public final TitleTabs tabs;

    public TabsDataListener(TitleTabs titleTabs, int kind) {
        this.tabs = titleTabs;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        TitleTabs titleTabs = this.tabs;
        switch (kind) {
            case 0:
                Dimensions dimensions = (Dimensions) obj;
                titleTabs.setScrollPosition(dimensions.ratio, dimensions.count);
                return;
            default:
                Pair2 pair2 = (Pair2) obj;
                // The pair holds the Integer position first and the Float offset second, but
                // setScrollPosition takes the offset first, e.g. (2, 0.25f) becomes (0.25f, 2).
                titleTabs.setScrollPosition(((Float) pair2.second).floatValue(), ((Integer) pair2.first).intValue());
                return;
        }
    }
}
