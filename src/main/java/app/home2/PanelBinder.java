/*
 * Presenter whose role is set by kind. Kind 1 builds the dream detail screen by registering child
 * presenters for the back view, player, dream panel, comment panel and input bar, plus two helpers
 * under id 0. Kind 0 is the comment panel itself: on bind it adds a CommentFragment into its own
 * view, but only once. Other kinds add no children and defer to the base class.
 */
package app.home2;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalroto.jalroto.R;

import app.dream.model.DreamInfo;
import app.listener.ComponentRegistry;
import app.listener.OnPageListener;
import presenter.PresenterScope;
import app.ui.fragment.BaseFragment;
import comment.CommentFragment;
import comment2.CommentBasePresenter;

public final class PanelBinder extends CommentBasePresenter {
    public final int kind;

    public PanelBinder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                addChild(R.id.back, new LifecycleBinder());
                addChild(R.id.player_panel, new PlayerPanelBinder());
                addChild(R.id.dream_panel, new DreamPanelBinder());
                // This nested PanelBinder of kind 0 is the comment panel, served by the kind 0
                // branches of bindModel and attach.
                addChild(R.id.comment_panel, new PanelBinder(0));
                addChild(R.id.input_layout, new CommentInputBinder());
                addChild(0, new ListenerBinder());
                addChild(0, new StateBinder());
                return;
            default:
                return;
        }
    }

    @Override // comment2.CommentBasePresenter, app.presenter.Presenter
    public final void bindModel(Object obj) {
        switch (this.kind) {
            case 0:
                DreamInfo dreamInfo = (DreamInfo) obj;
                super.bindModel(dreamInfo);
                FragmentManager childFragmentManager = ((BaseFragment) ((HomeContext) this.context).fragment).getChildFragmentManager();
                // The "comment" tag keeps a later bindModel from adding a second CommentFragment.
                // Only the first bind, when the tag is absent, creates one.
                if (childFragmentManager.findFragmentByTag("comment") == null) {
                    // The fragment comes from the registered OnPageListener component and is built
                    // for this dream with 0 and false as its other arguments.
                    CommentFragment createPageView = ((OnPageListener) ComponentRegistry.get(OnPageListener.class)).createPageView(dreamInfo, 0, false);
                    FragmentTransaction transaction = childFragmentManager.beginTransaction();
                    // This panel's own view id is the container, so the comment panel view must
                    // have an id that the child FragmentManager can resolve.
                    transaction.add(this.view.getId(), createPageView, "comment");
                    transaction.commit();
                    return;
                }
                return;
            default:
                super.bindModel(obj);
                return;
        }
    }

    @Override // comment2.CommentBasePresenter, app.presenter.Presenter
    public final void attach(View view, PresenterScope presenterScope) {
        switch (this.kind) {
            case 0:
                super.attach(view, (HomeContext) presenterScope);
                return;
            default:
                super.attach(view, presenterScope);
                return;
        }
    }
}
