/*
 * Cancel leaves the delete-confirm state by resetting checkedState to FALSE.
 */
package settings;

public final class CancelItem extends ClickableItem {

    @Override
    public final void onClick() {
        ((SettingsPresenter) this.context).checkedState.setValue(Boolean.FALSE);
    }
}
