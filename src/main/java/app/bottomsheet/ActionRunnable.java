package app.bottomsheet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.account.AccountPageBase;
import app.account.AccountPagerState;
import app.state.ContentState;

import com.jalroto.jalroto.R;

/**
 * Runs when the event it listens to fires; kind tells what it does and what target is. Kind 1: the
 * comment editor (comment2.CommentEditPresenter) closes once a comment is sent. Kind 2: a
 * page of the login screen became the active form, so its fragment is shown in the form container
 * (added under the page's tag the first time).
 */
public final class ActionRunnable implements ContentState.ActionListener {
    public final int kind;
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAction() {
        switch (kind) {
            case 1:
                // A comment was sent: the editor closes.
                ((comment2.CommentEditPresenter) target).closeEditor();
                return;
            case 2: {
                AccountPageBase page = (AccountPageBase) target;
                FragmentManager fragmentManager = ((AccountPagerState) page.context).childFragmentManager;
                Fragment fragment = fragmentManager.findFragmentByTag(page.getTabKey());
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if (fragment == null) {
                    transaction.add(R.id.fragment_container, page.createFragment(), page.getTabKey());
                } else {
                    transaction.show(fragment);
                }
                transaction.commit();
                return;
            }
        }
    }
}
