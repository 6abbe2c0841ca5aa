/*
 * Wraps an existing InputConnection so that content committed by an input method goes first to a
 * dispatcher and is passed to the wrapped connection only when the dispatcher rejects it. The
 * wrapper is created as non-mutable, so its target cannot be replaced through setTarget.
 */
package app.inputcontent;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class CommitContentConnection extends InputConnectionWrapper {
    public final androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener dispatcher;

    public CommitContentConnection(InputConnection connection, CallbackDispatcher dispatcher) {
        super(connection, false);
        this.dispatcher = dispatcher;
    }

    @Override
    public final boolean commitContent(InputContentInfo info, int v, Bundle bundle) {
        androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener dispatcher = this.dispatcher;
        // Content is wrapped into the compat type only on API 25+ with non-null info, and null is
        // passed otherwise.
        androidx.core.view.inputmethod.InputContentInfoCompat content = info == null || Build.VERSION.SDK_INT < 25 ? null : androidx.core.view.inputmethod.InputContentInfoCompat.wrap(info);

        // A false result from the dispatcher falls back to the wrapped connection's own handling
        // of the original arguments.
        return dispatcher.onCommitContent(content, v, bundle) ? true : super.commitContent(info, v, bundle);
    }
}
