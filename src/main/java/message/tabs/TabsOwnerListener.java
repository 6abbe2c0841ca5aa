/*
 * Forwards each interaction index change to InteractionDotPresenter, which shows its dot for
 * counts above zero and hides it otherwise.
 */
package message.tabs;

import observable.IndexState;

public final class TabsOwnerListener implements IndexState.IndexListener {
    public final InteractionDotPresenter owner;

    public TabsOwnerListener(InteractionDotPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void onIndexChanged(int index) {
        owner.showInteractionDot(index);
    }
}
