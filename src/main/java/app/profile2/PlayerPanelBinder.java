package app.profile2;

import android.view.View;

import comment2.CommentBasePresenter;
import app.ui.fragment.BaseFragment;
import app.player.PlayerPanel;
import presenter.PresenterScope;
import app.user.User;

public final class PlayerPanelBinder extends CommentBasePresenter {
    public final PlayerPanel playerPanel = new PlayerPanel();

    @Override
    public final void bindModel(Object obj) {
        super.bindModel((User) obj);
        // The panel is hidden again on every bind.
        this.playerPanel.panelView.setVisibility(8);
    }

    @Override
    public final void attach(View view, PresenterScope scope) {
        PresenterScope presenter = (ProfileViewModel) scope;
        super.attach(view, presenter);
        PlayerPanel panel = this.playerPanel;
        panel.attach(view, (BaseFragment) presenter.fragment);
    }

    @Override
    public final void detach() {
        super.detach();
        // Releases the panel that attach set up, after the base detach has run.
        this.playerPanel.release();
    }

}
