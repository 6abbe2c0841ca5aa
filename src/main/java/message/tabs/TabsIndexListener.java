/*
 * Writes the index of a selected title tab into a LiveValue for kind 0 or a LiveValue2 for any
 * other kind, so observers of that value react to the selection.
 */
package message.tabs;

import app.live.LiveValue;
import live.LiveValue2;

import com.dream.widget.TitleTabs;

public final class TabsIndexListener implements TitleTabs.OnTabSelectedListener {
    public final int kind;
    public final Object target;

    public TabsIndexListener(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onTabSelected(final int index) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                ((LiveValue) obj).setValue(index);
                return;
            default:
                ((LiveValue2) obj).setValue(index);
                return;
        }
    }
}
