/*
 * Confirm button for account deletion that stays disabled while a countdown to deadline runs,
 * showing the remaining seconds.
 */
package settings;

import app.core.ResourceUtils;
import app.core.MainThread;
import app.core.ViewUtils;
import app.ui.action.ClickDispatcher;
import app.ui.action.UiCallbackDispatcher;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.jalroto.jalroto.R;

public final class ConfirmCountdownItem extends ClickableItem {
    // Shows the remaining seconds until the deadline, then enables the button
    public final Runnable countdownTask = new Runnable() {
        @Override
        public final void run() {
            TextView textView = (TextView) rootView;
            // Example: 4500 ms left shows 4 through integer division, and the task reposts itself
            // in 1000 ms.
            long remain = deadline - SystemClock.elapsedRealtime();
            if (remain > 0) {
                textView.setText(ResourceUtils.getFormattedString(R.string.delete_account_3, remain / 1000));
                textView.setEnabled(false);
                // Reposting continues while time remains; the first run with remain <= 0 shows the
                // final label, enables the button and stops.
                MainThread.handler.postDelayed(this, 1000L);
            } else {
                textView.setText(ResourceUtils.getString(R.string.delete_account_2));
                textView.setEnabled(true);
            }
        }
    };
    /**
     * An elapsedRealtime timestamp, so changes to the wall clock do not affect the countdown.
     */
    public long deadline;

    @Override
    public final void detach() {
        super.detach();
        // Removing the pending task stops the countdown from updating a detached view.
        MainThread.handler.removeCallbacks(countdownTask);
    }

    @Override
    public final void attach(View view, SettingsPresenter presenter) {
        super.attach(view, presenter);
        // Registers a callback on checkedState so this row can react to the confirm state.
        presenter.checkedState.listeners.add(new UiCallbackDispatcher(10, this));
        // Registered after super.attach, which wires this item's own click dispatchers; this one
        // routes the tap to the presenter.
        ViewUtils.setClickListener(view, new ClickDispatcher(14, presenter), false);
    }
}
