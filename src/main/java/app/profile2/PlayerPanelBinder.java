/*
 * Owns a PlayerBinding for the profile's player panel. attach binds it to the view and to the
 * fragment behind the profile scope, detach unbinds it, and every bindModel hides the panel view.
 */
package app.profile2;

import android.view.View;

import comment2.CommentBasePresenter;
import app.ui.fragment.BaseFragment;
import app.player.PlayerBinding;
import presenter.PresenterScope;
import app.user.User;

public final class PlayerPanelBinder extends CommentBasePresenter {
    public final PlayerBinding playerPanel = new PlayerBinding();

    @Override
    public final void bindModel(Object obj) {
        super.bindModel((User) obj);
        // 8 is View.GONE. This relies on playerPanel.view being set by the time a model is bound,
        // or it throws NullPointerException.
        this.playerPanel.view.setVisibility(8);
    }

    @Override
    public final void attach(View view, PresenterScope scope) {
        PresenterScope presenter = (ProfileViewModel) scope;
        super.attach(view, presenter);
        PlayerBinding panel = this.playerPanel;
        panel.bind(view, (BaseFragment) presenter.registry);
    }

    @Override
    public final void detach() {
        super.detach();
        // The panel is unbound only after the base detach has run.
        this.playerPanel.unbind();
    }

}
