/*
 * Presenter group that, while attached, subscribes timeListener to the fragment's
 * sharedState.timeEvents and statusListener to the app-wide eventBus.statusEvents. The scope must
 * be a PresenterHolder whose registry is a BaseFragment, or the casts throw ClassCastException.
 * detach removes the same two instances, so each attach needs one matching detach.
 */
package app.ui.binder;

import android.view.View;

import app.feed2.TabListener;
import app.ui.fragment.BaseFragment;

import comment2.ToggleAction;

import app.context.AppContext;

import presenter.PresenterGroup;
import presenter.PresenterScope;

public final class DreamBinder extends PresenterGroup {
  public final ToggleAction timeListener = new ToggleAction(5, this);

  public final TabListener statusListener =
          new TabListener(4, this);

  @Override
  public final void attach(View view, PresenterScope scope) {
    PresenterHolder presenterScope = (PresenterHolder) scope;
    super.attach(view, presenterScope);
    BaseFragment fragment = (BaseFragment) presenterScope.registry;
    fragment.sharedState.timeEvents.addListener(timeListener);
    AppContext.appComponent.eventBus.statusEvents.addListener(statusListener);
  }

  @Override
  public final void detach() {
    super.detach();
    // The fragment is found again through the inherited context field rather than a stored
    // reference.
    PresenterHolder presenterScope = (PresenterHolder) context;
    BaseFragment fragment = (BaseFragment) presenterScope.registry;
    fragment.sharedState.timeEvents.removeListener(timeListener);
    AppContext.appComponent.eventBus.statusEvents.removeListener(statusListener);
  }
}
