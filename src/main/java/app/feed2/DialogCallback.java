/*
 * Carries the CommentHolder whose date is being changed, for use as the date-select callback that
 * ModifyTimeTask passes to the confirm button's listener.
 */
package app.feed2;

import app.dialog.DialogUtils;

public final class DialogCallback implements DialogUtils.DateSelectCallback {

    public final CommentHolder owner;

    public DialogCallback(CommentHolder owner) {
        this.owner = owner;
    }
}
