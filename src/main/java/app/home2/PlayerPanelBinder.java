/*
 * Hosts a PlayerBinding in the player panel. Attach binds it to the view and the home fragment,
 * detach unbinds it, and each bindModel hides the player view.
 */
package app.home2;

import android.view.View;

import app.dream.model.DreamInfo;
import app.player.PlayerBinding;
import presenter.PresenterScope;
import app.ui.fragment.BaseFragment;
import comment2.CommentBasePresenter;

public final class PlayerPanelBinder extends CommentBasePresenter {
    public final PlayerBinding playerBinding = new PlayerBinding();

    @Override // comment2.CommentBasePresenter, app.presenter.Presenter
    public final void bindModel(Object obj) {
        super.bindModel((DreamInfo) obj);
        // 8 is View.GONE, so the player view is hidden again after every new dream is bound.
        this.playerBinding.view.setVisibility(8);
    }

    @Override // comment2.CommentBasePresenter, app.presenter.Presenter
    public final void attach(View view, PresenterScope presenterScope) {
        HomeContext homeContext = (HomeContext) presenterScope;
        super.attach(view, homeContext);
        this.playerBinding.bind(view, (BaseFragment) homeContext.fragment);
    }

    @Override // comment2.CommentBasePresenter, app.presenter.Presenter
    public final void detach() {
        super.detach();
        this.playerBinding.unbind();
    }
}
