/*
 * Counter listener whose action is chosen by kind: 0 refreshes a MessageRedDotTab's dot, and any
 * other value passes the new count to a NotificationDotPresenter.
 */
package app.home.tab;

import app.livedata.LiveCounter;
import message.tabs.NotificationDotPresenter;
import presenter.PresenterGroup;

public final class TabCallback implements LiveCounter.Listener {
    public final PresenterGroup target;
    /**
     * Kind must match the target's class, since each branch casts target; a mismatch throws
     * ClassCastException.
     */
    public final int kind;

    public TabCallback(int kind, PresenterGroup target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCountChanged(int count) {
        switch (kind) {
            case 0:
                MessageRedDotTab redDotTab = (MessageRedDotTab) target;
                redDotTab.refreshRedDot();
                break;
            default:
                NotificationDotPresenter dotPresenter = (NotificationDotPresenter) target;
                dotPresenter.showNotificationDot(count);
                break;
        }
    }
}
