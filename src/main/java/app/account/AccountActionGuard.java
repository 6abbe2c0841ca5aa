/*
 * Handles a back press in one of three ways chosen by kind, casting owner to match: 0 means a
 * LoginPage, 1 means an AlbumEntranceBinder, and any other value means a BackButtonTab. Each
 * branch returns false when it leaves the press alone and true once it has acted on it. kind and
 * owner must agree, or the cast throws ClassCastException.
 */
package app.account;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.album.AlbumEntranceBinder;
import app.album.AlbumViewState;
import app.base2.BaseActivity;
import action.ActionCallback;
import app.capture3.DispatchRunnable;
import app.core.LoadingUtil;
import app.core.ResourceUtils;
import app.dialog.DialogUtils;
import app.handler.ListenerHandler;
import app.publish2.BackButtonTab;
import app.publish2.ComposeState;
import live.LiveValue2;

import com.jalroto.jalroto.R;

import presenter.PresenterGroup;
import presenter.PresenterScope;

public final class AccountActionGuard implements ActionCallback {
    public final int kind;
    public final PresenterGroup owner;

    public AccountActionGuard(int kind, PresenterGroup owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean handleBackPress() {
        switch (kind) {
            case 0: {
                LoginPage page = (LoginPage) this.owner;
                Fragment showingFragment = page.context.childFragmentManager.findFragmentByTag("login");
                // The child fragment tagged "login" (LoginPage's tab key) is visible, so there is
                // nothing to undo and the press passes on.
                if (!showingFragment.isHidden()) return false;

                // Another form is covering the login one, so hide the reset-password title and
                // activate the login form state again.
                BaseActivity owner = (BaseActivity) page.context.owner;
                owner.findViewById(R.id.reset_pw_title).setVisibility(View.GONE);
                page.getLoadState().activate();
            }
            return true;
            case 1:
                AlbumEntranceBinder binder = (AlbumEntranceBinder) this.owner;
                AlbumViewState state = (AlbumViewState) binder.context;
                // Invokes the album state's selection callback and always consumes the press.
                state.selection.call();
                return true;
            default: {
                BackButtonTab page = (BackButtonTab) this.owner;
                LiveValue2<String> draft = ((ComposeState) page.context).draft.text;
                LoadingUtil.check();
                // TextUtils.isEmpty is true for both null and "", so an empty draft lets the press
                // through without a prompt.
                if (TextUtils.isEmpty(draft.value)) return false;

                PresenterScope presenterScope = page.context;
                // A non-empty draft brings up a save prompt, where yes goes to ListenerHandler
                // kind 8 and no goes to DispatchRunnable kind 3; the press counts as handled.
                DialogUtils.showSimpleDialog((BaseActivity) presenterScope.owner,
                        ResourceUtils.getString(R.string.save_draft_0),
                        ResourceUtils.getString(R.string.yes_0), new ListenerHandler(8, page),
                        ResourceUtils.getString(R.string.no_0), new DispatchRunnable(3, page, presenterScope));
                return true;
            }
        }
    }
}
