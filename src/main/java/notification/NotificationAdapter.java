/*
 * Passes the fragment and RecyclerView to PresenterContext; ContentBinder later casts its owner to
 * BaseActivity.
 */
package notification;

import androidx.recyclerview.widget.RecyclerView;

import app.dalsania.list.PresenterContext;
import app.ui.fragment.BaseFragment;

public final class NotificationAdapter extends PresenterContext {

    public NotificationAdapter(final BaseFragment<?, ?> owner, final RecyclerView recyclerView) {
        super(owner, recyclerView);
    }
}
