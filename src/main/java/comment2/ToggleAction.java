/*
 * Action listener run by a ContentState, with a constructor id that picks the branch. Each branch
 * casts target to one presenter type: 0 opens the comment editor with no reply target, 1 sets a
 * text's line limit and 2 posts a home update. 3 hides an account page fragment, 4 and 5 dispatch
 * an AppState, and any other id slides an album view up. A wrong pairing of id and target fails
 * with ClassCastException.
 */
package comment2;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.account.AccountPageBase;
import app.account.AccountPagerState;
import app.album.AlbumStateBinder;
import app.album.AlbumViewState;
import app.album.AnimatorEndListener;
import app.album.FadeUpdateListener;
import app.binding.BindingHolder;
import app.binding.PlayerBinder;
import app.core.LoadingUtil;
import app.dream.model.DreamInfo;
import app.feed2.ContentTextHolder;
import app.filter.FilterStore;
import app.inputcontent.CallbackDispatcher;
import app.listener.ComponentRegistry;
import app.listener.HomeCallback;
import app.store.AppState;
import app.ui.binder.DreamBinder;
import app.ui.binder.PresenterHolder;
import app.ui.fragment.BaseFragment;
import com.dream.home.presenter.EventPresenter;
import state.StateFlags;
import app.state.ContentState;
import live.LiveValue2;
import presenter.PresenterGroup;

public final class ToggleAction implements ContentState.ActionListener {
    /**
     * Selects the branch in run and must match the concrete type of target.
     */
    public final int bulletIcon;
    public final PresenterGroup target;

    public ToggleAction(int i, PresenterGroup animationPresenter) {
        this.bulletIcon = i;
        this.target = animationPresenter;
    }

    @Override
    public final void run() {
        int i2 = 6;
        switch (this.bulletIcon) {
            case 0:
                ((CommentInputPresenter) this.target).openEditor(null);
                return;
            case 1: {
                ContentTextHolder b1 = (ContentTextHolder) this.target;
                // A model with isVisible false shows all lines; one with isVisible true is capped
                // at 6 lines.
                if (!((DreamInfo) b1.model).isVisible) {
                    i2 = Integer.MAX_VALUE;
                }
                ((TextView) b1.rootView).setMaxLines(i2);
                return;
            }
            case 2: {
                EventPresenter b1 = (EventPresenter) target;
                ComponentRegistry.get(HomeCallback.class)
                        .onHomeUpdate(new CallbackDispatcher(6, b1));
                return;
            }
            case 3: {
                AccountPageBase b1 = (AccountPageBase) target;
                FragmentManager fragmentManager = ((AccountPagerState) b1.context).childFragmentManager;
                // Looks up the page by its tab key; when no fragment has that tag, nothing is
                // committed.
                Fragment fragment = fragmentManager.findFragmentByTag(b1.getTabKey());
                if (fragment != null) {
                    androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.hide(fragment);
                    fragmentTransaction.commit();
                    return;
                }
                return;
            }
            case 4:
                ((AppState) ((BaseFragment)
                                ((BindingHolder) ((PlayerBinder) this.target).context).registry)
                        .getComponent(AppState.class)).dispatcher.dispatch();
                return;
            case 5:
                ((AppState)
                        ((BaseFragment)
                                ((PresenterHolder)
                                                ((DreamBinder) this.target).context)
                                        .registry)
                                .getComponent(AppState.class)).dispatcher.dispatch();
                return;
            default: {
                AlbumStateBinder b12 = (AlbumStateBinder) this.target;
                AlbumViewState state = (AlbumViewState) b12.context;
                LiveValue2 visible = state.visible;
                // Each read of a LiveValue2 value in this branch is preceded by a main-thread
                // check.
                LoadingUtil.checkMainThread();
                // Runs only while the album view is not yet visible, so repeated triggers during
                // or after the slide do nothing.
                if (!((Boolean) visible.value).booleanValue()) {
                    LiveValue2 f =
                            ((FilterStore)
                                            ((BaseFragment)
                                                            ((AlbumViewState) b12.context)
                                                                    .registry)
                                                    .getComponent(FilterStore.class))
                                    .options;
                    LoadingUtil.checkMainThread();
                    StateFlags flags = (StateFlags) f.value;
                    // Disables the filter option flags before the slide; FadeUpdateListener
                    // receives the same flags and LiveValue2.
                    flags.enabled = false;
                    // visible turns true before the animation starts, which is what blocks a
                    // second start.
                    state.visible.setValue(Boolean.TRUE);
                    View view = b12.rootView;
                    // Starts from translation 0 and moves up by the full view height over 300 ms.
                    view.setTranslationY(0.0f);
                    ViewPropertyAnimator animate = view.animate();
                    animate.setDuration(300L);
                    animate.translationY(-((float) view.getHeight()));
                    animate.setUpdateListener(
                            new FadeUpdateListener(
                                    state, flags, f));
                    animate.setListener(new AnimatorEndListener(b12, state));
                    animate.start();
                    return;
                }
                return;
            }
        }
    }
}
